/*
 * Bundles unrelated helpers behind one mutable record: an integer kind decides how the three
 * untyped slots primary, secondary and tertiary are read. Constructors set kind and fill the
 * slots, and instance methods cast the slots to the types their kind expects, so calling a method
 * meant for another kind can fail with a ClassCastException or NullPointerException. The groups
 * are styled-attribute reading, key and parameter builders, a GET request with settings parsing,
 * upload result handling, view model lookup, encoding, and value builders that list missing
 * properties. Builders are filled through setters or the public slots, and their build method is
 * called last.
 */
package app.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

import aead.EaxKey;
import aead.EaxParameters;
import aead.EaxVariant;
import aead.GcmKey;
import aead.GcmParameters;
import aead.GcmSivKey;
import aead.GcmSivParameters;
import aead.GcmSivVariant;
import aead.GcmVariant;
import analytics.EventStore;
import analytics.Flags;
import analytics.HttpRequestFactory;
import analytics.NetworkMonitor;
import analytics.QueuedBatch;
import analytics.ServiceClient;
import analytics.ServiceRequest;
import analytics.SgtmUploader;
import analytics.UploadCallback;
import analytics.UploadListener;
import analytics.UploadRow;
import analytics.UploadService;
import analytics.UploadStatus;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import binary.ByteSequence;
import collections.BoundedCache;
import com.google.android.gms.internal.measurement.Q_2;
import com.google.android.gms.internal.measurement.b_2;
import com.google.android.gms.internal.measurement.d_2;
import common.InstallIdProvider;
import common.ResourceUtils;
import compat.ResourceCompatUtils;
import conditions.ThreadCondition;
import daead.SivKey;
import daead.SivParameters;
import daead.SivVariant;
import defaults.ListDefaults;
import delivery.EventPriority;
import encoders.Encoder;
import encoders.EncodingException;
import encoders.ObjectEncoder;
import encoding.EncoderContext;
import extras.EmptyViewModelExtras;
import extras.ViewModelExtras;
import factories.ComponentFactory;
import fonts.FontFamilyEntry;
import fonts.FontResources;
import http.HttpResponse;
import installations.AuthToken;
import installations.TokenStatus;
import keys.SecretBytes;
import listeners.ForwardingListener;
import logging.CrashLogger;
import mac.CmacKey;
import mac.CmacParameters;
import mac.CmacVariant;
import mac.HmacKey;
import mac.HmacParameters;
import mac.HmacVariant;
import models.ModelStore;
import reports.BuildIdInfo;
import scheduling.ScheduleConfig;
import settings.SettingsRequest;
import setup.InitialValueFactory;
import sources.ObservableSource;
import streams.ChunkReader;
import streams.ChunkSource;
import tasks.DispatchTask;
import telemetry.TelemetryClient;
import transport.BackendContext;
import typeface.TypefaceLoader;
import workers.WorkerChecks;
import workers.WorkerQueue;
import workers.Workers;

// Multi-purpose holder; the meaning of the three slots depends on kind.
public class TaggedHolder implements UploadCallback, UploadListener, ChunkReader {
    /**
     * Chooses the slot layout. Each constructor sets it, and the switches in the int constructor,
     * buildVariantPrefix, onUploadResult and clone branch on it.
     */
    public int kind;
    /**
     * First slot. Depending on kind it holds, for example, the Context (kind 0), key or CMAC
     * parameters (kinds 13 to 19), the URL (kinds 25 and 26) or the ViewModelStore (kind 2).
     */
    public Object primary;
    /**
     * Second slot. Depending on kind it holds, for example, the TypedArray (kind 0), key bytes
     * (key builders), query parameters (kind 25) or the view model factory (kind 2).
     */
    public Object secondary;
    /**
     * Third slot. Depending on kind it holds, for example, a cached TypedValue (kind 0), the
     * optional key id (key builders), request headers (kind 25) or the logger (kind 26).
     */
    public Object tertiary;

    /**
     * Kind 11 has no case in the int constructor's switch, so every slot stays null.
     */
    public TaggedHolder() {
        this(11);
    }

    /**
     * Kind 0 pairs a Context with a TypedArray. Every attribute getter reads the TypedArray from
     * secondary, and compat lookups resolve resource ids through the Context.
     */
    public TaggedHolder(Context context, TypedArray styledAttrs) { primary = context; secondary = styledAttrs; kind = 0; }

    /**
     * Kind 6 gets two empty d_2 values and an empty list. Kind 12 gets a value from
     * InitialValueFactory. Kind 18 starts the CMAC parameters builder with variant NO_PREFIX and
     * no key or tag size. Kind 20 gets an empty list and ListDefaults.initial. Any other kind
     * leaves all slots null.
     */
    public TaggedHolder(int k) {
        this.kind = k;
        switch (this.kind) {
            case 6:
                this.primary = new d_2("", 0L, null);
                this.secondary = new d_2("", 0L, null);
                this.tertiary = new ArrayList<>();
                return;
            default:
                return;
            case 12:
                this.primary = InitialValueFactory.create();
                return;
            case 18:
                this.primary = null;
                this.secondary = null;
                this.tertiary = CmacVariant.NO_PREFIX;
                return;
            case 20:
                this.primary = new ArrayList<>();
                this.secondary = ListDefaults.initial;
                this.tertiary = null;
                return;
        }
    }

    /**
     * The int argument only selects this overload. Unlike the one-argument constructor it skips
     * the per-kind switch, so all three slots start null even for kinds 6, 12, 18 and 20.
     */
    public TaggedHolder(int k, int dummy) {
        this.kind = k;
        this.primary = null;
        this.secondary = null;
        this.tertiary = null;
    }

    /**
     * Kind 16 builder for an AES-SIV key. Before calling buildAesSivKey, set primary to
     * SivParameters, secondary to the key bytes and tertiary to an id if one is needed.
     */
    public TaggedHolder(AesSivKeyFactory factory) { this(16, 0); }
    /**
     * Kind 1 keeps the listener owner in primary, a CopyOnWriteArrayList in secondary and a
     * HashMap in tertiary. The copy-on-write list can be iterated while other threads add or
     * remove entries.
     */
    public TaggedHolder(ListenerOwner listeners) { this.kind = 1; this.secondary = new CopyOnWriteArrayList<>(); this.tertiary = new HashMap<>(); this.primary = listeners; }

    /**
     * Kind 15 builder for buildAesGcmSivKey. The slots are filled the same way as for the other
     * key builders.
     */
    public TaggedHolder(AesGcmSivKeyFactory factory) { this(15, 0); }
    /**
     * Kind 17 builder for buildAesCmacKey. Primary must be CmacParameters so buildVariantPrefix
     * takes its CMAC branch.
     */
    public TaggedHolder(AesCmacKeyFactory factory) { this(17, 0); }
    /**
     * Kind 18 goes through the one-argument constructor, unlike the other factory overloads, so
     * tertiary starts as CmacVariant.NO_PREFIX and only the key and tag sizes need setting.
     */
    public TaggedHolder(AesCmacParametersFactory factory) { this(18); }
    /**
     * Kind 19 builder for buildHmacKey. Kind 19 has no case of its own in buildVariantPrefix and
     * falls into the default HMAC branch.
     */
    public TaggedHolder(HmacKeyFactory factory) { this(19, 0); }
    /**
     * Kind 14 builder for buildAesGcmKey.
     */
    public TaggedHolder(Q_2 marker) { this(14, 0); }
    /**
     * Kind 13 builder for buildAesEaxKey. A call with any single argument that matches no more
     * specific overload also resolves to this constructor.
     */
    public TaggedHolder(Object marker) { this(13, 0); }

    /**
     * Kind 6 from an existing event: primary keeps the caller's object, and secondary gets a clone
     * made at construction time. Tertiary starts as an empty list that clone copies element by
     * element.
     */
    public TaggedHolder(d_2 event) {
        this.kind = 6;
        this.primary = event;
        this.secondary = (d_2) event.clone();
        this.tertiary = new ArrayList<>();
    }

    /**
     * Kind 21 builds a ForwardingListener over this holder and registers it on source during
     * construction. The same listener object is kept in tertiary.
     */
    public TaggedHolder(ObservableSource source, b_2 app) {
        this.kind = 21;
        this.primary = app;
        this.secondary = source;
        ForwardingListener listener = new ForwardingListener(1, this);
        this.tertiary = listener;
        source.addListener(listener);
    }

    /**
     * Kind 22 records a development platform label in primary and an optional version in
     * secondary. If the named string resource exists, primary gets the first label and secondary
     * gets that resource's text. Otherwise, if a specific asset can be opened, primary gets the
     * second label and secondary stays null. When neither is found, both slots stay null. Tertiary
     * always keeps app.
     */
    public TaggedHolder(b_2 app) {
        this.kind = 22;
        this.tertiary = app;
        // An id of 0 is treated as the resource being absent, which sends control to the asset
        // check.
        int unityVersionId = ResourceUtils.getResourceId((Context) app.l, "com.google.firebase.crashlytics.unity_version", "string");
        String message;
        if (unityVersionId == 0) {
            if (((Context) app.l).getAssets() != null) {
                try {
                    // The asset is opened only to test that it exists. The stream is closed at
                    // once and nothing is read.
                    InputStream stream = ((Context) app.l).getAssets().open("flutter_assets/NOTICES.Z");
                    if (stream != null) {
                        stream.close();
                    }
                } catch (IOException e) {
                    this.primary = null;
                    this.secondary = null;
                    return;
                }
                this.primary = "Flutter";
                this.secondary = null;
                // The verbose log line is built and written only when that tag is loggable at
                // VERBOSE.
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    message = "Development platform is: Flutter";
                    Log.v("FirebaseCrashlytics", message, null);
                }
                return;
            }
            // There is no AssetManager to check, so no platform is recorded.
            this.primary = null;
            this.secondary = null;
            return;
        }
        this.primary = "Unity";
        // The version string comes from the same resource id that was found above.
        this.secondary = ((Context) app.l).getResources().getString(unityVersionId);
        message = "Unity Editor version is: " + this.secondary;
        // The message is built before the loggable check, but it is written only when VERBOSE is
        // enabled.
        if (!Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
            return;
        }
        Log.v("FirebaseCrashlytics", message, null);
    }

    /**
     * The int argument only distinguishes the overload. The result is the same as the
     * single-argument kind 22 constructor.
     */
    public TaggedHolder(b_2 app, int unused) {
        this(app);
    }

    /**
     * Kind 5 stores the client and factory with a fixed API name string in tertiary.
     */
    public TaggedHolder(TelemetryClient client, ComponentFactory factory) {
        this.kind = 5;
        this.tertiary = "ClientTelemetry.API";
        this.primary = client;
        this.secondary = factory;
    }

    /**
     * Argument order differs from slot order: the first argument goes to tertiary, then primary,
     * secondary and kind. Primary must be Serializable at compile time.
     */
    public TaggedHolder(Object tertiary, Serializable primary, Object secondary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Same as the previous constructor, but the arguments follow slot order and secondary is the
     * Serializable one. The trailing int only tells the two overloads apart.
     */
    public TaggedHolder(Object primary, Serializable secondary, Object tertiary, int kind, int unused) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Kind 25 is a GET request: primary is the base URL, secondary the query parameters, and
     * tertiary an empty header map that putHeader fills. executeGet reads all three slots.
     */
    public TaggedHolder(String url, HashMap queryParams) {
        this.kind = 25;
        this.primary = url;
        this.secondary = queryParams;
        this.tertiary = new HashMap<>();
    }

    /**
     * Kind 26 is the settings response parser. It delegates with a dummy int.
     */
    public TaggedHolder(String url, HttpRequestFactory requestFactory) {
        this(url, requestFactory, 0);
    }

    /**
     * A null URL is rejected before any slot is assigned. Tertiary takes the shared
     * CrashLogger.instance, which parseSettingsResponse casts back.
     */
    public TaggedHolder(String url, HttpRequestFactory requestFactory, int unused) {
        CrashLogger logger = CrashLogger.instance;
        this.kind = 26;
        if (url == null) {
            throw new IllegalArgumentException("url must not be null.");
        }
        this.tertiary = logger;
        this.secondary = requestFactory;
        this.primary = url;
    }

    /**
     * Wraps the TypedArray from obtainStyledAttributes in a kind 0 holder. Per the Android rule
     * for TypedArray, callers should call recycleArray once they finish reading.
     */
    public static TaggedHolder obtainStyled(Context context, AttributeSet attrs, int[] attrsResID, int defStyleAttr, int defStyleRes) {
        return new TaggedHolder(context, context.obtainStyledAttributes(attrs, attrsResID, defStyleAttr, defStyleRes));
    }

    /**
     * Accepts only 16 or 32 bytes and stores the size in primary for buildAesCmacParameters. The
     * error message reports bits, so passing 24 fails with "Invalid key size 192".
     */
    public final void setKeySize(int keySizeBytes) throws InvalidAlgorithmParameterException {
        if (keySizeBytes != 16 && keySizeBytes != 32) {
            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 128-bit and 256-bit AES keys are supported", keySizeBytes * 8));
        }
        this.primary = keySizeBytes;
    }

    // Output prefix for the configured variant: empty, or a marker byte followed by the id requirement.
    public final ByteSequence buildVariantPrefix() {
        // Builds 5 bytes: a marker byte (0 or 1) followed by the Integer id from tertiary as a
        // big-endian int, ByteBuffer's default order. For example, marker 1 with id 258 gives 01
        // 00 00 01 02. Kinds 13 to 17 read EAX, GCM, GCM-SIV, SIV and CMAC parameters from
        // primary, and any other kind is read as HMAC. For a prefixed variant, tertiary must be a
        // non-null Integer, which the build methods check before they call this.
        switch(this.kind) {
            case 13:
                EaxVariant variant = ((EaxParameters)this.primary).variant;
                ByteBuffer buffer;
                // NO_PREFIX gives an empty sequence and never reads tertiary, so a null id is fine
                // here.
                if (variant == EaxVariant.NO_PREFIX) { return ByteSequence.of(new byte[0]); }
                else if (variant == EaxVariant.PREFIX_ZERO) {
                    buffer = ByteBuffer.allocate(5);
                    ByteBuffer prefixWithIdNoPrefix = buffer.put((byte) 0);
                    int intValue = ((Integer)this.tertiary).intValue();
                    return ByteSequence.of(prefixWithIdNoPrefix.putInt(intValue).array());
                } else if (variant == EaxVariant.PREFIX_ONE) {
                    buffer = ByteBuffer.allocate(5);
                    ByteBuffer prefixWithIdNoPrefix = buffer.put((byte) 1);
                    int intValue = ((Integer)this.tertiary).intValue();
                    return ByteSequence.of(prefixWithIdNoPrefix.putInt(intValue).array());
                }
                else {
                    throw new IllegalStateException("Unknown AesEaxParameters.Variant: " + ((EaxParameters)this.primary).variant);
                }
            case 14:
                GcmVariant gcmVariant =  ((GcmParameters)this.primary).variant;
                if (gcmVariant == GcmVariant.NO_PREFIX) { return ByteSequence.of(new byte[0]); }
                else if (gcmVariant == GcmVariant.PREFIX_ZERO) {
                    ByteBuffer buffer2 = ByteBuffer.allocate(5);
                    ByteBuffer prefixWithIdNoPrefix2 = buffer2.put((byte) 0);
                    int intValue2 = ((Integer)this.tertiary).intValue();
                    return ByteSequence.of(prefixWithIdNoPrefix2.putInt(intValue2).array());
                } else if (gcmVariant == GcmVariant.PREFIX_ONE) {
                    ByteBuffer buffer2 = ByteBuffer.allocate(5);
                    ByteBuffer prefixWithIdNoPrefix2 = buffer2.put((byte) 1);
                    int intValue2 = ((Integer)this.tertiary).intValue();
                    return ByteSequence.of(prefixWithIdNoPrefix2.putInt(intValue2).array());
                }
                else {
                    throw new IllegalStateException("Unknown AesGcmParameters.Variant: " + ((GcmParameters)this.primary).variant);
                }
            case 15:
                GcmSivVariant gcmSivVariant =  ((GcmSivParameters)this.primary).variant;
                if (gcmSivVariant == GcmSivVariant.NO_PREFIX) { return ByteSequence.of(new byte[0]); }
                else if (gcmSivVariant == GcmSivVariant.PREFIX_ZERO) {
                    ByteBuffer buffer3 = ByteBuffer.allocate(5);
                    ByteBuffer prefixWithIdNoPrefix3 = buffer3.put((byte) 0);
                    int intValue3 = ((Integer)this.tertiary).intValue();
                    return ByteSequence.of(prefixWithIdNoPrefix3.putInt(intValue3).array());
                } else if (gcmSivVariant == GcmSivVariant.PREFIX_ONE) {
                    ByteBuffer buffer3 = ByteBuffer.allocate(5);
                    ByteBuffer prefixWithIdNoPrefix3 = buffer3.put((byte) 1);
                    int intValue3 = ((Integer)this.tertiary).intValue();
                    return ByteSequence.of(prefixWithIdNoPrefix3.putInt(intValue3).array());
                }
                else {
                    throw new IllegalStateException("Unknown AesGcmSivParameters.Variant: " + ((GcmSivParameters)this.primary).variant);
                }
            case 16:
                SivVariant sivVariant =  ((SivParameters)this.primary).variant;
                if (sivVariant == SivVariant.NO_PREFIX) { return ByteSequence.of(new byte[0]); }
                else if (sivVariant == SivVariant.PREFIX_ZERO) {
                    ByteBuffer buffer4 = ByteBuffer.allocate(5);
                    ByteBuffer prefixWithIdNoPrefix4 = buffer4.put((byte) 0);
                    int intValue4 = ((Integer)this.tertiary).intValue();
                    return ByteSequence.of(prefixWithIdNoPrefix4.putInt(intValue4).array());
                } else if (sivVariant == SivVariant.PREFIX_ONE) {
                    ByteBuffer buffer4 = ByteBuffer.allocate(5);
                    ByteBuffer prefixWithIdNoPrefix4 = buffer4.put((byte) 1);
                    int intValue4 = ((Integer)this.tertiary).intValue();
                    return ByteSequence.of(prefixWithIdNoPrefix4.putInt(intValue4).array());
                }
                else {
                    throw new IllegalStateException("Unknown AesSivParameters.Variant: " + ((SivParameters)this.primary).variant);
                }
            case 17:
                CmacVariant cmacVariant = ((CmacParameters)this.primary).variant;
                if (cmacVariant == CmacVariant.NO_PREFIX) { return ByteSequence.of(new byte[0]); }
                else if (cmacVariant == CmacVariant.PREFIX_ZERO_ALT || cmacVariant == CmacVariant.PREFIX_ZERO) {
                    ByteBuffer buffer5 = ByteBuffer.allocate(5);
                    ByteBuffer prefixWithIdNoPrefix5 = buffer5.put((byte) 0);
                    int intValue5 = ((Integer)this.tertiary).intValue();
                    return ByteSequence.of(prefixWithIdNoPrefix5.putInt(intValue5).array());
                } else if (cmacVariant == CmacVariant.PREFIX_ONE) {
                    ByteBuffer buffer5 = ByteBuffer.allocate(5);
                    ByteBuffer prefixWithIdNoPrefix5 = buffer5.put((byte) 1);
                    int intValue5 = ((Integer)this.tertiary).intValue();
                    return ByteSequence.of(prefixWithIdNoPrefix5.putInt(intValue5).array());
                }
                else {
                    throw new IllegalStateException("Unknown AesCmacParametersParameters.Variant: " + ((CmacParameters)this.primary).variant);
                }
            // Every kind without a case lands here, including kind 19. A holder whose primary is
            // not HmacParameters fails on this cast.
            default:
                HmacVariant hmacVariant = ((HmacParameters)this.primary).variant;
                if (hmacVariant == HmacVariant.NO_PREFIX) { return ByteSequence.of(new byte[0]); }
                else if (hmacVariant == HmacVariant.PREFIX_ZERO_ALT || hmacVariant == HmacVariant.PREFIX_ZERO) {
                    ByteBuffer buffer6 = ByteBuffer.allocate(5);
                    ByteBuffer prefixWithIdNoPrefix6 = buffer6.put((byte) 0);
                    int intValue6 = ((Integer)this.tertiary).intValue();
                    return ByteSequence.of(prefixWithIdNoPrefix6.putInt(intValue6).array());
                } else if (hmacVariant == HmacVariant.PREFIX_ONE) {
                    ByteBuffer buffer6 = ByteBuffer.allocate(5);
                    ByteBuffer prefixWithIdNoPrefix6 = buffer6.put((byte) 1);
                    int intValue6 = ((Integer)this.tertiary).intValue();
                    return ByteSequence.of(prefixWithIdNoPrefix6.putInt(intValue6).array());
                }
                else {
                    throw new IllegalStateException("Unknown HmacParameters.Variant: " + ((HmacParameters)this.primary).variant);
                }
        }
    }

    /**
     * Checks that key is not null, then looks it up in the ViewModelStore in primary. A stored
     * model that is an instance of modelClass is returned as is. Otherwise, including when nothing
     * is stored, the factory in secondary creates one with the extras in tertiary and stores it
     * under key. For example, if key holds a model of class A and class B is requested, a new B
     * replaces the A in the store.
     */
    public final ViewModel createViewModel(Class modelClass, String key) {
        ModelStore.checkNotNull(key, "key");
        ViewModelStore store = (ViewModelStore) this.primary;
        ViewModel model = store.get(key);
        if (!modelClass.isInstance(model)) {
            model = ((ViewModelProvider.Factory) this.secondary).create(modelClass, (ViewModelExtras) this.tertiary);
            store.put(key, model);
        }
        return model;
    }

    /**
     * First tries a compat lookup by resource id. It falls back to TypedArray.getColorStateList
     * when the index has no value, when the id is 0 (as for an inline color literal), or when the
     * compat lookup returns null.
     */
    public final ColorStateList getColorStateList2(int index) {
        if (((TypedArray)this.secondary).hasValue(index)) {
            int n = ((TypedArray)this.secondary).getResourceId(index, 0);
            if (n != 0) {
                ColorStateList list = ResourceCompatUtils.getColorStateList((Context)this.primary, n);
                if (list != null) {
                    return list;
                }
            }
        }
        return ((TypedArray)this.secondary).getColorStateList(index);
    }

    /**
     * Plain delegations to the TypedArray in secondary. They work only on kind 0 holders that have
     * not been recycled.
     */
    public final int getDimensionPixelOffset2(int index, int defValue) { return ((TypedArray)this.secondary).getDimensionPixelOffset(index, defValue); }

    public final int getDimensionPixelSize2(int index, int defValue) {
        return ((TypedArray)this.secondary).getDimensionPixelSize(index, defValue);
    }

    /**
     * Unlike getColorStateList2, a nonzero resource id returns the compat result directly, even if
     * it is null. The TypedArray's own getDrawable is used only when there is no value or the id
     * is 0.
     */
    public final Drawable getDrawable2(int index) {
        if (((TypedArray)this.secondary).hasValue(index)) {
            int n = ((TypedArray)this.secondary).getResourceId(index, 0);
            if (n != 0) {
                Drawable drawable = ResourceCompatUtils.getDrawable((Context)this.primary, n);
                return drawable;
            }
        }
        return ((TypedArray)this.secondary).getDrawable(index);
    }

    /**
     * Reports whether the attribute at index was set, read from the TypedArray in secondary.
     */
    public final boolean hasValue2(int index) { return ((TypedArray)this.secondary).hasValue(index); }

    /**
     * Resolves the font resource at index and returns its Typeface, or null. The callback is told
     * onLoaded or onFailed on most paths. For a font-family XML, the callback and the result are
     * handed to TypefaceLoader.createFromFamily.
     */
    public final Typeface loadFontResource(int index, int style, FontLoadCallback callback) {
        int resourceId = ((TypedArray)this.secondary).getResourceId(index, 0);
        // No resource id at this index: return null at once, without calling the callback.
        if (resourceId == 0) {
            return null;
        }
        // One TypedValue is created lazily and reused in tertiary for later calls on this holder.
        if (this.tertiary == null) {
            this.tertiary = new TypedValue();
        }
        Context context = (Context)this.primary;
        TypedValue value = (TypedValue)this.tertiary;
        ThreadLocal threadLocal = FontResources.typedValueCache;
        // A restricted context skips all loading and returns null without notifying the callback.
        if (!context.isRestricted()) {
            Resources resources = context.getResources();
            // Passing true resolves resource references, so value.string holds the final file
            // path, such as a path under res/.
            resources.getValue(resourceId, value, true);
            CharSequence charSequence = value.string;
            // A value with no string, such as a color or dimension, is not a font file and raises
            // NotFoundException.
            if (charSequence == null) {
                throw new Resources.NotFoundException("Resource \"" + resources.getResourceName(resourceId) + "\" (" + Integer.toHexString(resourceId) + ") is not a Font: " + value);
            }
            String string = charSequence.toString();
            // Only paths starting with "res/" are loaded. Anything else reaches onFailed and
            // returns null.
            if (string.startsWith("res/")) {
                int assetCookie = value.assetCookie;
                BoundedCache cache = TypefaceLoader.cache;
                // The cache key combines the Resources, id, path, asset cookie and style. A hit
                // notifies the callback and returns without reading the file.
                Typeface typeface = (Typeface) cache.get(TypefaceLoader.cacheKey(resources, resourceId, string, assetCookie, style));
                if (typeface != null) {
                    callback.onLoaded(typeface);
                    return typeface;
                }
                String errorPrefix = "Failed to read xml resource ";
                Exception error;
                try {
                    // The extension check ignores case, so ".XML" is also parsed as a font-family
                    // document. A missing family tag is logged and reported as a failure.
                    if (string.toLowerCase().endsWith(".xml")) {
                        FontFamilyEntry familyEntry = ResourceCompatUtils.parseFontFamily(resources.getXml(resourceId), resources);
                        if (familyEntry == null) {
                            Log.e("ResourcesCompat", "Failed to find font-family tag");
                            callback.onFailed();
                            return null;
                        }
                        return TypefaceLoader.createFromFamily(context, familyEntry, resources, resourceId, string, value.assetCookie, style, callback);
                    }
                    // A single font file is loaded directly. Only non-null results are cached, so
                    // a failed load is retried on the next call.
                    Typeface typeface2 = TypefaceLoader.impl.createFromResourcesFile(context, resources, resourceId, string, style);
                    if (typeface2 != null) {
                        cache.put(TypefaceLoader.cacheKey(resources, resourceId, string, assetCookie, style), typeface2);
                    }
                    if (typeface2 != null) {
                        callback.onLoaded(typeface2);
                        return typeface2;
                    }
                    // Reaching here means typeface2 is null, so this returns null after notifying
                    // failure.
                    callback.onFailed();
                    return typeface2;
                }
                catch (XmlPullParserException xmlPullParserException) {
                    error = xmlPullParserException;
                    errorPrefix = "Failed to parse xml resource ";
                }
                catch (IOException iOException) {
                    error = iOException;
                }
                Log.e("ResourcesCompat", errorPrefix.concat(string), error);
            }
            callback.onFailed();
        }
        return null;
    }

    /**
     * Releases the TypedArray in secondary. The holder still references it, so the TypedArray
     * getters must not be called afterwards.
     */
    public final void recycleArray() { ((TypedArray)this.secondary).recycle(); }

    /**
     * Builds query parameters for a settings request. Source is written as a decimal string, so
     * source 4 becomes "4". Instance is added only when it is non-empty. Null versions stay as
     * null values, which appendQuery writes as empty.
     */
    public static HashMap buildInfoParams(SettingsRequest buildInfo) {
        final HashMap map = new HashMap<>();
        map.put("build_version", buildInfo.buildVersion);
        map.put("display_version", buildInfo.displayVersion);
        map.put("source", Integer.toString(buildInfo.source));
        final String instanceId = buildInfo.instanceId;
        if (!TextUtils.isEmpty(instanceId)) {
            map.put("instance", instanceId);
        }
        return map;
    }

    /**
     * Adds the request headers to the header map in a kind 25 holder's tertiary. Client type,
     * client version and Accept are fixed. Any header whose value is null is skipped by putHeader.
     */
    public static void addAppHeaders(TaggedHolder taggedHolder, SettingsRequest request) {
        putHeader(taggedHolder, "X-CRASHLYTICS-GOOGLE-APP-ID", request.googleAppId);
        putHeader(taggedHolder, "X-CRASHLYTICS-API-CLIENT-TYPE", "android");
        putHeader(taggedHolder, "X-CRASHLYTICS-API-CLIENT-VERSION", "19.4.0");
        putHeader(taggedHolder, "Accept", "application/json");
        putHeader(taggedHolder, "X-CRASHLYTICS-DEVICE-MODEL", request.deviceModel);
        putHeader(taggedHolder, "X-CRASHLYTICS-OS-BUILD-VERSION", request.osBuildVersion);
        putHeader(taggedHolder, "X-CRASHLYTICS-OS-DISPLAY-VERSION", request.osDisplayVersion);
        putHeader(taggedHolder, "X-CRASHLYTICS-INSTALLATION-ID", ((InstallIdProvider) request.installIdProvider).getInstallIds().installationId);
    }

    /**
     * A null value leaves the header out rather than sending it empty. Because the map is a
     * HashMap, reusing a name replaces the earlier value.
     */
    public static void putHeader(TaggedHolder taggedHolder, final String name, final String value) {
        if (value != null) {
            ((Map)taggedHolder.tertiary).put(name, value);
        }
    }

    // Appends the parameters to the URL as an encoded query string; null values become empty.
    public static String appendQuery(final String url, final Map params) throws UnsupportedEncodingException {
        final StringBuilder sb = new StringBuilder();
        final Iterator<Map.Entry> iterator = params.entrySet().iterator();
        // Entries are joined in the map's iteration order, which for a HashMap is unspecified.
        // Keys are written as is and only values are URL-encoded. For example, {a: "x y", b: null}
        // gives "a=x+y&b=".
        Map.Entry entry = iterator.next();
        sb.append((String) entry.getKey()).append("=");
        sb.append(entry.getValue() == null ? "" : URLEncoder.encode((String) entry.getValue(), "UTF-8"));
        while (iterator.hasNext()) {
            entry = iterator.next();
            sb.append("&").append((String) entry.getKey()).append("=");
            sb.append(entry.getValue() == null ? "" : URLEncoder.encode((String) entry.getValue(), "UTF-8"));
        }
        final String query = sb.toString();
        if (query.isEmpty()) {
            return url;
        }
        // When the URL already has a query, the new pairs are joined with "&" unless the URL
        // already ends with one. For example, "p?x=1" plus "a=b" gives "p?x=1&a=b", and "p?x=1&"
        // gives the same result.
        if (url.contains("?")) {
            String suffix;
            if (!url.endsWith("&")) {
                suffix = "&".concat(query);
            } else {
                suffix = query;
            }
            return url + suffix;
        }
        return url + "?" + query;
    }

    @Override
    public final void onUploadResult(final String appId, int responseCode, final Throwable error, byte[] bytes, final Map headers) {
        boolean succeeded = false;
        switch (this.kind) {
            default: {
                ((UploadService)this.tertiary).onUploadComplete(true, responseCode, error, bytes, (String)this.primary, (List)this.secondary);
                return;
            }
            // Kind 9 handles a queued upload: tertiary is the service, primary the app id and
            // secondary the optional batch.
            case 9: {
                final UploadService service = (UploadService)this.tertiary;
                final String uploadAppId = (String)this.primary;
                final QueuedBatch batch = (QueuedBatch)this.secondary;
                Objects.requireNonNull(service);
                try {
                    // A null body is treated as empty, so the preview below never dereferences
                    // null.
                    final byte[] body = bytes == null ? new byte[0] : bytes;
                    // Success requires status 200 or 204 and no error. Any other status, or any
                    // error, takes the failure path.
                    if (responseCode != 200 && responseCode != 204 || error != null) {
                        final String bodyText = new String(body, StandardCharsets.UTF_8);
                        // Only the first 32 characters of the body are logged, and only when there
                        // is no error object to log in its place.
                        final String bodyStart = bodyText.substring(0, Math.min(32, bodyText.length()));
                        service.logger().warning.logWithThreeArgs("Network upload failed. Will retry later. appId, status, error", uploadAppId, responseCode, error != null ? error : bodyStart);
                        // A failed batch is marked failed and kept for retry. On success the batch
                        // is deleted instead.
                        if (batch != null) {
                            final EventStore store = service.store;
                            UploadService.requireInitialized(store);
                            store.markBatchFailed(batch.id);
                        }
                    } else {
                        if (batch != null) {
                            final EventStore store = service.store;
                            UploadService.requireInitialized(store);
                            store.deleteBatch(batch.id);
                        }
                        service.logger().verbose.logWithTwoArgs(uploadAppId, responseCode, "Successfully uploaded batch from upload queue. appId, status");
                        // With the queue flag on, a live connection and more batches queued for
                        // this app, the next batch is processed at once. Returning here skips
                        // scheduleNextUpload, but the finally block still runs.
                        if (service.config().isEnabled(null, Flags.UPLOAD_QUEUE)) {
                            final NetworkMonitor monitor = service.networkMonitor;
                            UploadService.requireInitialized(monitor);
                            if (monitor.isConnected()) {
                                final EventStore store = service.store;
                                UploadService.requireInitialized(store);
                                if (store.hasQueuedBatches(uploadAppId)) {
                                    service.processQueue(uploadAppId);
                                    return;
                                }
                            }
                        }
                    }
                    service.scheduleNextUpload();
                } finally {
                    service.uploading = false;
                    service.onUploadFinished();
                }
                return;
            }
            // Kind 8 reports one row's upload result: primary is the uploader, secondary a shared
            // AtomicReference and tertiary the row.
            case 8: {
                final SgtmUploader uploader = (SgtmUploader)this.primary;
                final AtomicReference atomicReference = (AtomicReference)this.secondary;
                final UploadRow row = (UploadRow)this.tertiary;
                uploader.checkOnWorkerThread();
                // Here 304 also counts as success, unlike kind 9, but only when there is no error.
                if ((responseCode == 200 || responseCode == 204 || responseCode == 304) && error == null) {
                    succeeded = true;
                }
                if (succeeded) {
                    uploader.logger().verbose.logWithArg(row.rowId, "[sgtm] Upload succeeded for row_id");
                }
                else {
                    uploader.logger().error.logWithThreeArgs("[sgtm] Upload failed for row_id. response, exception", row.rowId, responseCode, error);
                }
                final ServiceClient client = uploader.serviceClient();
                // The status stores 1 for success and 2 for failure, with the row id and
                // timestamp. It is posted as a DispatchTask after the client's thread and
                // initialization checks.
                final UploadStatus status = new UploadStatus(succeeded ? 1 : 2, row.rowId, row.timestamp);
                client.checkOnWorkerThread();
                client.checkInitialized();
                final ServiceRequest request = client.buildRequest(true);
                client.post(new DispatchTask(client, request, status, 11, 0));
                uploader.logger().verbose.logWithTwoArgs(row.rowId, succeeded ? "SUCCESS" : "FAILURE", "[sgtm] Updated status for row_id");
                // The result is set and notifyAll is called while holding the reference's monitor,
                // which wakes any thread waiting on that same object.
                synchronized (atomicReference) {
                    atomicReference.set(succeeded);
                    atomicReference.notifyAll();
                    return;
                }
            }
        }
    }

    @Override
    public final void readChunk(ChunkSource source, int length) throws IOException {
        try {
            source.read((byte[]) this.primary, ((int[]) this.secondary)[0], length);
            ((int[]) this.secondary)[0] += length;
        } finally {
            source.close();
        }
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        switch (this.kind) {
            default:
                return super.clone();
            case 6:
                final TaggedHolder taggedHolder = new TaggedHolder((d_2) ((d_2)this.primary).clone());
                final Iterator<d_2> iterator = ((List<d_2>)this.tertiary).iterator();
                while (iterator.hasNext()) {
                    ((List<d_2>) taggedHolder.tertiary).add((d_2) iterator.next().clone());
                }
                return taggedHolder;
        }
    }

    /**
     * Rejects null so that buildEvent can rely on a set name. The name is stored in primary.
     */
    public final void setBackendName(String backendName) {
        if (backendName != null) {
            this.primary = backendName;
            return;
        }
        throw new NullPointerException("Null backendName");
    }

    /**
     * Requires kind 13 so that buildVariantPrefix reads EaxParameters. The checks run in order:
     * parameters and key bytes present, parameter key size equal to the byte count, then an id in
     * tertiary exactly when the variant is prefixed. For example, 16-byte parameters with 32 key
     * bytes fail with "Key size mismatch".
     */
    public final EaxKey buildAesEaxKey() throws GeneralSecurityException {
        final EaxParameters parameters;
        if ((parameters = (EaxParameters) this.primary) != null) {
            final SecretBytes keyBytes = (SecretBytes) this.secondary;
            if (keyBytes != null) {
                if (parameters.keySize != keyBytes.size()) {
                    throw new GeneralSecurityException("Key size mismatch");
                }
                if (parameters.variant != EaxVariant.NO_PREFIX && (Integer) this.tertiary == null) {
                    throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
                }
                if (parameters.variant == EaxVariant.NO_PREFIX && (Integer) this.tertiary != null) {
                    throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
                }
                // Computing the prefix throws IllegalStateException for an unrecognized variant
                // before any key is returned.
                this.buildVariantPrefix();
                return new EaxKey();
            }
        }
        throw new GeneralSecurityException("Cannot build without parameters and/or key material");
    }

    /**
     * Same checks as the EAX builder. The holder must be kind 14 so the prefix is computed from
     * GcmParameters.
     */
    public final GcmKey buildAesGcmKey() throws GeneralSecurityException {
        final GcmParameters parameters;
        if ((parameters = (GcmParameters) this.primary) != null) {
            final SecretBytes keyBytes = (SecretBytes) this.secondary;
            if (keyBytes != null) {
                if (parameters.keySize != keyBytes.size()) {
                    throw new GeneralSecurityException("Key size mismatch");
                }
                if (parameters.variant != GcmVariant.NO_PREFIX && (Integer) this.tertiary == null) {
                    throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
                }
                if (parameters.variant == GcmVariant.NO_PREFIX && (Integer) this.tertiary != null) {
                    throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
                }
                this.buildVariantPrefix();
                return new GcmKey();
            }
        }
        throw new GeneralSecurityException("Cannot build without parameters and/or key material");
    }

    /**
     * Same checks as the EAX builder, for kind 15 with GcmSivParameters.
     */
    public final GcmSivKey buildAesGcmSivKey() throws GeneralSecurityException {
        final GcmSivParameters parameters;
        if ((parameters = (GcmSivParameters) this.primary) != null) {
            final SecretBytes keyBytes = (SecretBytes) this.secondary;
            if (keyBytes != null) {
                if (parameters.keySize != keyBytes.size()) {
                    throw new GeneralSecurityException("Key size mismatch");
                }
                if (parameters.variant != GcmSivVariant.NO_PREFIX && (Integer) this.tertiary == null) {
                    throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
                }
                if (parameters.variant == GcmSivVariant.NO_PREFIX && (Integer) this.tertiary != null) {
                    throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
                }
                this.buildVariantPrefix();
                return new GcmSivKey();
            }
        }
        throw new GeneralSecurityException("Cannot build without parameters and/or key material");
    }

    /**
     * Same size and id checks, for kind 16 with SivParameters. Missing parameters or key bytes
     * raise IllegalArgumentException here.
     */
    public final SivKey buildAesSivKey() throws GeneralSecurityException {
        final SivParameters parameters;
        if ((parameters = (SivParameters) this.primary) != null) {
            final SecretBytes keyBytes = (SecretBytes) this.secondary;
            if (keyBytes != null) {
                if (parameters.keySize != keyBytes.size()) {
                    throw new GeneralSecurityException("Key size mismatch");
                }
                if (parameters.variant != SivVariant.NO_PREFIX && (Integer) this.tertiary == null) {
                    throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
                }
                if (parameters.variant == SivVariant.NO_PREFIX && (Integer) this.tertiary != null) {
                    throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
                }
                this.buildVariantPrefix();
                return new SivKey();
            }
        }
        throw new IllegalArgumentException("Cannot build without parameters and/or key material");
    }

    /**
     * Same checks, for kind 17. The computed prefix is passed into the new CmacKey together with
     * the parameters.
     */
    public final CmacKey buildAesCmacKey() throws GeneralSecurityException {
        final CmacParameters parameters;
        if ((parameters = (CmacParameters) this.primary) != null) {
            final SecretBytes keyBytes = (SecretBytes) this.secondary;
            if (keyBytes != null) {
                if (parameters.keySize != keyBytes.size()) {
                    throw new GeneralSecurityException("Key size mismatch");
                }
                if (parameters.variant != CmacVariant.NO_PREFIX && (Integer) this.tertiary == null) {
                    throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
                }
                if (parameters.variant == CmacVariant.NO_PREFIX && (Integer) this.tertiary != null) {
                    throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
                }
                ByteSequence prefix = this.buildVariantPrefix();
                return new CmacKey(parameters, prefix);
            }
        }
        throw new GeneralSecurityException("Cannot build without parameters and/or key material");
    }

    /**
     * Checks key size, tag size and variant in that order and reports the first one missing. A
     * kind 18 holder already has NO_PREFIX, so setKeySize and setTagSize are usually enough.
     */
    public final CmacParameters buildAesCmacParameters() throws GeneralSecurityException {
        final Integer keySize;
        if ((keySize = (Integer) this.primary) == null) {
            throw new GeneralSecurityException("key size not set");
        }
        if ((Integer) this.secondary == null) {
            throw new GeneralSecurityException("tag size not set");
        }
        if ((CmacVariant) this.tertiary == null) {
            throw new GeneralSecurityException("variant not set");
        }
        return new CmacParameters(keySize, (Integer) this.secondary, (CmacVariant) this.tertiary);
    }

    /**
     * Same checks as the other key builders. Kind 19, or any kind outside 13 to 17, makes
     * buildVariantPrefix read HmacParameters, and the prefix goes into the HmacKey.
     */
    public final HmacKey buildHmacKey() throws GeneralSecurityException {
        final HmacParameters parameters;
        if ((parameters = (HmacParameters) this.primary) != null) {
            final SecretBytes keyBytes = (SecretBytes) this.secondary;
            if (keyBytes != null) {
                if (parameters.keySize != keyBytes.size()) {
                    throw new GeneralSecurityException("Key size mismatch");
                }
                if (parameters.variant != HmacVariant.NO_PREFIX && (Integer) this.tertiary == null) {
                    throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
                }
                if (parameters.variant == HmacVariant.NO_PREFIX && (Integer) this.tertiary != null) {
                    throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
                }
                ByteSequence prefix = this.buildVariantPrefix();
                return new HmacKey(parameters, prefix);
            }
        }
        throw new GeneralSecurityException("Cannot build without parameters and/or key material");
    }

    /**
     * Backend name and priority are required, while the byte payload in secondary may be null.
     * Missing names are appended in a fixed order, so both missing gives "Missing required
     * properties: backendName priority".
     */
    public final BackendContext buildEvent() {
        String string = "";
        if ((String) this.primary == null) {
            string = " backendName";
        }
        String s = string;
        if ((EventPriority) this.tertiary == null) {
            s = string.concat(" priority");
        }
        if (s.isEmpty()) {
            return new BackendContext((String) this.primary, (byte[]) this.secondary, (EventPriority) this.tertiary);
        }
        throw new IllegalStateException("Missing required properties:".concat(s));
    }

    /**
     * All three slots are required. For example, if only the flag set is null, the message ends
     * with ": flags".
     */
    public final ScheduleConfig buildDeltaConfig() {
        String string = "";
        if (((Long)this.primary) == null) {
            string = " delta";
        }
        String s = string;
        if (((Long)this.secondary) == null) {
            s = string.concat(" maxAllowedDelay");
        }
        String string2 = s;
        if (((Set)this.tertiary) == null) {
            string2 = s + " flags";
        }
        if (string2.isEmpty()) {
            return new ScheduleConfig((Long)this.primary, (Long)this.secondary, (Set)this.tertiary);
        }
        throw new IllegalStateException("Missing required properties:".concat(string2));
    }

    /**
     * Needs all three strings. Each missing one is listed in slot order, so a missing library name
     * alone gives ": libraryName".
     */
    public final BuildIdInfo buildNativeLibrary() {
        if (((String)this.primary) != null && ((String)this.secondary) != null && ((String)this.tertiary) != null) {
            return new BuildIdInfo((String)this.primary, (String)this.secondary, (String)this.tertiary);
        }
        final StringBuilder sb = new StringBuilder();
        if (((String)this.primary) == null) {
            sb.append(" arch");
        }
        if (((String)this.secondary) == null) {
            sb.append(" libraryName");
        }
        if (((String)this.tertiary) == null) {
            sb.append(" buildId");
        }
        throw new IllegalStateException("Missing required properties:" + sb);
    }

    /**
     * Only the expiration timestamp is required. The token string in primary and the status in
     * tertiary may be null.
     */
    public final AuthToken buildTokenResult() {
        String string = "";
        if (((Long)this.secondary) == null) {
            string = " tokenExpirationTimestamp";
        }
        if (string.isEmpty()) {
            return new AuthToken((String)this.primary, (Long)this.secondary, (TokenStatus)this.tertiary);
        }
        throw new IllegalStateException("Missing required properties:".concat(string));
    }

    /**
     * Priority is stored in tertiary, where buildEvent requires it to be non-null.
     */
    public final void setPriority(EventPriority priority) {
        if (priority != null) {
            this.tertiary = priority;
            return;
        }
        throw new NullPointerException("Null priority");
    }

    /**
     * Accepts tag sizes from 10 to 16 inclusive, so 9 and 17 are rejected. The value is stored in
     * secondary for buildAesCmacParameters.
     */
    public final void setTagSize(int tagSize) throws GeneralSecurityException {
        if (tagSize >= 10 && 16 >= tagSize) {
            this.secondary = tagSize;
            return;
        }
        throw new GeneralSecurityException("Invalid tag size for AesCmacParameters: " + tagSize);
    }

    /**
     * Kind 2: the store and the default extras must not be null, and the factory is stored without
     * a check. createViewModel reads all three slots.
     */
    public TaggedHolder(final ViewModelStore primary, final ViewModelProvider.Factory secondary, final ViewModelExtras tertiary) {
        this.kind = 2;
        ModelStore.checkNotNull(primary, "store");
        ModelStore.checkNotNull(tertiary, "defaultCreationExtras");
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Uses the shared empty extras as the default creation extras.
     */
    public TaggedHolder(final ViewModelStoreOwner owner, final ComponentFactory factory) {
        this(storeOf(owner), factory, EmptyViewModelExtras.instance);
    }

    // Fetches the owner's store before delegating to the main constructor.
    private static ViewModelStore storeOf(final ViewModelStoreOwner owner) {
        ViewModelStore store = owner.getViewModelStore();
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras();
        }
        return store;
    }

    /**
     * Looks up an encoder by the exact runtime class of instance, so a subclass does not match an
     * encoder registered for its parent and raises EncodingException. A null instance writes
     * nothing. The fallback encoder is only passed to the context for nested values.
     */
    public final void encode(Object instance, ByteArrayOutputStream outputStream) throws IOException {
        Map objectEncoders = (Map) this.primary;
        Map valueEncoders = (Map) this.secondary;
        ObjectEncoder fallbackEncoder = (ObjectEncoder) this.tertiary;
        EncoderContext context = new EncoderContext(outputStream, objectEncoders, valueEncoders, fallbackEncoder);
        if (instance != null) {
            Encoder encoder = (ObjectEncoder) objectEncoders.get(instance.getClass());
            if (encoder != null) {
                encoder.encode(instance, context);
            } else {
                String valueOf = String.valueOf(instance.getClass());
                StringBuilder sb = new StringBuilder("No encoder for ");
                sb.append(valueOf);
                throw new EncodingException(sb.toString());
            }
        }
    }

    public final HttpResponse executeGet() throws IOException {
        // Fails fast unless called on the blocking worker thread, because the request below
        // blocks.
        final WorkerQueue queue = Workers.blockingQueue;
        WorkerQueue.assertThread(new ThreadCondition(3, queue), WorkerChecks.onBlockingThread);
        String body = null;
        InputStream stream = null;
        HttpsURLConnection httpURLConnection = null;
        int responseCode;
        try {
            // The query is appended before logging, so the logged URL includes the encoded
            // parameters.
            final String url = appendQuery((String)this.primary, (Map)this.secondary);
            final String message = "GET Request URL: " + url;
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", message, null);
            }
            // The cast assumes an https URL; a plain http URL would give a connection that is not
            // an HttpsURLConnection.
            httpURLConnection = (HttpsURLConnection) new URL(url).openConnection();
            // Both timeouts are 10 seconds, in milliseconds.
            httpURLConnection.setReadTimeout(10000);
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setRequestMethod("GET");
            // The request headers come from the map that putHeader and addAppHeaders filled in
            // tertiary.
            for (Map.Entry entry : (Set<Map.Entry>) ((Map)this.tertiary).entrySet()) {
                httpURLConnection.addRequestProperty((String)entry.getKey(), (String)entry.getValue());
            }
            httpURLConnection.connect();
            responseCode = httpURLConnection.getResponseCode();
            // For status codes of 400 and above, HttpURLConnection.getInputStream throws. The
            // IOException then propagates and no HttpResponse is returned.
            stream = httpURLConnection.getInputStream();
            if (stream != null) {
                // The body is decoded as UTF-8 and read in 8192-character chunks until end of
                // stream. A null stream leaves the body null.
                final Reader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
                final char[] array = new char[8192];
                final StringBuilder sb = new StringBuilder();
                int read;
                while ((read = reader.read(array)) != -1) {
                    sb.append(array, 0, read);
                }
                body = sb.toString();
            }
        }
        finally {
            if (stream != null) {
                stream.close();
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        return new HttpResponse(responseCode, body);
    }

    /**
     * Only status codes 200 to 203 are parsed. Any other code is logged as an error with the URL
     * from primary and returns null. A body that is not valid JSON logs the URL and the raw body,
     * then also returns null.
     */
    public final JSONObject parseSettingsResponse(HttpResponse response) {
        CrashLogger logger = (CrashLogger) tertiary;
        int status = response.code;
        logger.debug("Settings response code was: " + status);
        JSONObject jSONObject = null;
        if (status != 200 && status != 201 && status != 202 && status != 203) {
            logger.error("Settings request failed; (status: " + status + ") from " + primary, null);
        } else {
            String str = response.body;
            try {
                jSONObject = new JSONObject(str);
            } catch (Exception e) {
                logger.warn("Failed to parse settings JSON from " + primary, e);
                logger.warn("Settings response " + str, null);
            }
        }
        return jSONObject;
    }

    /**
     * These delegate to the TypedArray in secondary and return its defaults or nulls unchanged.
     */
    public final boolean getBoolean2(int index, boolean defValue) {
        return ((TypedArray)secondary).getBoolean(index, defValue);
    }

    public final int getResourceId2(int index, int defValue) {
        return ((TypedArray)this.secondary).getResourceId(index, defValue);
    }

    public final int getInt2(int index, int defValue) {
        return ((TypedArray)this.secondary).getInt(index, defValue);
    }

    /**
     * getText keeps any styled spans from the resource, while getString2 below returns plain text.
     */
    public final CharSequence getText2(int index) {
        return ((TypedArray)secondary).getText(index);
    }

    public final String getString2(int index) {
        return ((TypedArray)this.secondary).getString(index);
    }
}
