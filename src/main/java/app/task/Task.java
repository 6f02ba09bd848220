package app.task;

/**
 * An abstract class with no members; TResult is the type of the task's result.
 */
public abstract class Task<TResult> {
}
