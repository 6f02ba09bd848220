package callback;

/** A SpanTvLableView section was expanded (true) or folded (false). */
public interface SpanExplanListener {
    void onExplanOrHide(boolean expanded);
}
