package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.L_2;
import androidx.lifecycle.O_2;
import androidx.lifecycle.h_2;
import com.google.android.gms.internal.measurement.b_2;
import extras.EmptyViewModelExtras;
import extras.ViewModelExtras;
import factories.ComponentFactory;
import java.util.ArrayList;
import java.util.List;
import listeners.ForwardingListener;
import models.ModelStore;
import org.junit.Test;
import sources.ObservableSource;

public class ViewModelTest {
    public static class Counter extends L_2 {
    }

    public static class Other extends L_2 {
    }

    private final List<ViewModelExtras> extrasSeen = new ArrayList<>();
    private final ComponentFactory factory = (modelClass, extras) -> {
        extrasSeen.add(extras);
        return modelClass == Counter.class ? new Counter() : new Other();
    };

    @Test
    public void providesOneModelPerKey() {
        ModelStore store = new ModelStore();
        TaggedHolder holder = new TaggedHolder((O_2) () -> store, factory);
        L_2 model = holder.createViewModel(Counter.class, "counter");
        assertTrue(model instanceof Counter);
        assertSame(model, holder.createViewModel(Counter.class, "counter"));
        assertEquals(List.of(EmptyViewModelExtras.instance), extrasSeen);
    }

    private static class ExtrasOwner implements O_2, h_2 {
        final ModelStore store = new ModelStore();

        @Override
        public ModelStore c() {
            return store;
        }

        @Override
        public ViewModelExtras a() {
            return new ViewModelExtras();
        }
    }

    @Test
    public void anotherClassUnderAKeyReplacesTheModel() {
        ExtrasOwner owner = new ExtrasOwner();
        TaggedHolder holder = new TaggedHolder(owner, factory);
        holder.createViewModel(Counter.class, "shared");
        L_2 other = holder.createViewModel(Other.class, "shared");
        assertTrue(other instanceof Other);
        assertSame(other, owner.store.get("shared"));
        assertSame(EmptyViewModelExtras.instance, extrasSeen.get(1));
    }

    @Test
    public void nullsAreRefusedByName() {
        ViewModelExtras extras = new ViewModelExtras();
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
                appSeen.add(((TaggedHolder) listener.target).primary);
                super.addListener(listener);
            }
        };
        TaggedHolder holder = new TaggedHolder(source, app);
        assertEquals(List.of(app), appSeen);
        assertSame(holder.tertiary, source.listeners.get(0));
        assertSame(holder, source.listeners.get(0).target);
    }
}
