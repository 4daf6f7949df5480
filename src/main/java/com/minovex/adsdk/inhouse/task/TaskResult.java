package com.minovex.adsdk.inhouse.task;

/** The result of one named task: a Success with its value, or a Failure (a Timeout is one). */
public abstract class TaskResult<T> {

    private final String taskName;

    TaskResult(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskName() {
        return taskName;
    }

    public static class Success<T> extends TaskResult<T> {
        private final T value;

        public Success(String taskName, T value) {
            super(taskName);
            this.value = value;
        }

        public T getValue() {
            return value;
        }
    }

    public static class Failure<T> extends TaskResult<T> {
        private final Exception error;

        public Failure(String taskName, Exception error) {
            super(taskName);
            this.error = error;
        }

        public Exception getError() {
            return error;
        }

        /** The task did not answer within its timeout. */
        public static class Timeout<T> extends Failure<T> {
            public Timeout(String taskName, long timeoutMs) {
                super(taskName, new Exception("task " + taskName + " timed out after " + timeoutMs + " ms"));
            }
        }
    }
}
