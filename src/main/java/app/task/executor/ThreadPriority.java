/*
 * Declaration order matters: PriorityExecutor runs lower ordinals first, so UI work goes before
 * background work.
 */
package app.task.executor;

public enum ThreadPriority {
    UI_TOP,
    UI_NORMAL,
    UI_LOW,

    DEFAULT,

    BG_TOP,
    BG_NORMAL,
    BG_LOW;

    private ThreadPriority(){}

}
