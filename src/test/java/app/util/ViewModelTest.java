/*
 * Checks TaggedHolder as a keyed ViewModel provider over a ViewModelStoreOwner, or over a
 * ModelStore with extras, using the given ComponentFactory. createViewModel returns the model
 * stored under a key while its class matches. Otherwise it asks the factory and stores the new
 * model under that key. The factory records the extras it receives, which shows the holder passes
 * EmptyViewModelExtras.instance even when the owner offers its own. The last test checks a holder
 * over an ObservableSource that registers itself through a ForwardingListener. It runs on the
 * plain JVM, without Robolectric.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.MutableCreationExtras;
import com.google.android.gms.internal.measurement.b_2;
import extras.EmptyViewModelExtras;
import factories.ComponentFactory;
import java.util.ArrayList;
import java.util.List;
import listeners.ForwardingListener;
import models.ModelStore;
import org.junit.Test;
import sources.ObservableSource;

public class ViewModelTest {
    public static class Counter extends ViewModel {
    }

    public static class Other extends ViewModel {
    }

    private final List<CreationExtras> extrasSeen = new ArrayList<>();
    private final ComponentFactory factory = new ComponentFactory() {
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
            extrasSeen.add(extras);
            // Builds a Counter for Counter.class and an Other for anything else, and cast checks
            // the type asked for.
            return modelClass.cast(modelClass == Counter.class ? new Counter() : new Other());
        }
    };

    @Test
    public void providesOneModelPerKey() {
        ModelStore store = new ModelStore();
        TaggedHolder holder = new TaggedHolder((ViewModelStoreOwner) () -> store, factory);
        ViewModel model = holder.createViewModel(Counter.class, "counter");
        assertTrue(model instanceof Counter);
        // The second call under the same key and class reuses the model, so the factory ran only
        // once, as extrasSeen has one entry.
        assertSame(model, holder.createViewModel(Counter.class, "counter"));
        assertEquals(List.of(EmptyViewModelExtras.instance), extrasSeen);
    }

    private static class ExtrasOwner implements ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
        final ModelStore store = new ModelStore();

        @Override
        public ModelStore getViewModelStore() {
            return store;
        }

        @Override
        public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
            // The owner offers a null default factory and its own extras, and neither is used, as
            // anotherClassUnderAKeyReplacesTheModel shows.
            return null;
        }

        @Override
        public CreationExtras getDefaultViewModelCreationExtras() {
            return new MutableCreationExtras();
        }
    }

    @Test
    public void anotherClassUnderAKeyReplacesTheModel() {
        ExtrasOwner owner = new ExtrasOwner();
        TaggedHolder holder = new TaggedHolder(owner, factory);
        holder.createViewModel(Counter.class, "shared");
        ViewModel other = holder.createViewModel(Other.class, "shared");
        assertTrue(other instanceof Other);
        assertSame(other, owner.store.get("shared"));
        // Entry 1 is from creating the Other, which still got EmptyViewModelExtras.instance
        // instead of the owner's MutableCreationExtras.
        assertSame(EmptyViewModelExtras.instance, extrasSeen.get(1));
    }

    @Test
    public void nullsAreRefusedByName() {
        EmptyViewModelExtras extras = EmptyViewModelExtras.instance;
        // Each null check names its argument in the NullPointerException message.
        assertTrue(assertThrows(NullPointerException.class, () -> new TaggedHolder(null, factory, extras)).getMessage().contains("store"));
        assertTrue(assertThrows(NullPointerException.class, () -> new TaggedHolder(new ModelStore(), factory, null)).getMessage().contains("defaultCreationExtras"));
        TaggedHolder holder = new TaggedHolder(new ModelStore(), factory, extras);
        assertTrue(assertThrows(NullPointerException.class, () -> holder.createViewModel(Counter.class, null)).getMessage().contains("key"));
    }

    @Test
    public void listenerHolderSubscribesWithItsSlotsSet() {
        b_2 app = new b_2(null);
        List<Object> appSeen = new ArrayList<>();
        ObservableSource source = new ObservableSource() {
            @Override
            public void addListener(ForwardingListener listener) {
                // The holder's primary slot already holds app when it subscribes, so its fields
                // are set before addListener runs.
                appSeen.add(((TaggedHolder) listener.target).primary);
                super.addListener(listener);
            }
        };
        TaggedHolder holder = new TaggedHolder(source, app);
        assertEquals(List.of(app), appSeen);
        // tertiary keeps the ForwardingListener it registered, whose target is the holder itself.
        assertSame(holder.tertiary, source.listeners.get(0));
        assertSame(holder, source.listeners.get(0).target);
    }
}
