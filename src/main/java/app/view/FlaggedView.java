package app.view;

/** A screen told a yes/no answer of a request. */
public interface FlaggedView extends BaseView2 {
    void onResult(boolean result);
}
