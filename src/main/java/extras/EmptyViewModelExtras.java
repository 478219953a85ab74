package extras;

public final class EmptyViewModelExtras extends ViewModelExtras {
    public static final EmptyViewModelExtras instance = new EmptyViewModelExtras();

    private EmptyViewModelExtras() {
    }
}
