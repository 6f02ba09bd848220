package callback;

/** A list row was tapped; id is the row item's id. */
public interface ItemClickListener {
    void onItemClick(int id);
}
