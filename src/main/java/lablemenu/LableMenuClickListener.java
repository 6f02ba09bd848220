package lablemenu;

/** Click listener type of a LableMenuItemView (the view keeps none, so nothing is called on it). */
public interface LableMenuClickListener {
}
