package extras;

// The extras that a view model factory gets.
public class ViewModelExtras {
}
