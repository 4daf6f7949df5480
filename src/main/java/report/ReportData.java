/*
 * Holds the process record of a crash report at the path
 * ReportData.Session.Event.AppInfo.ProcessDetails. The outer classes only give that nesting, and
 * their private constructors keep them from being created. ProcessDetails has only final fields
 * and is made through its Builder: builder() returns a new Builder, its setters return the Builder
 * so calls chain, and build() copies the current values into a new ProcessDetails.
 */
package report;

/**
 * The parts of a crash report that describe the app's processes.
 */
public final class ReportData {
    private ReportData() {
    }

    public static final class Session {
        private Session() {
        }

        public static final class Event {
            private Event() {
            }

            public static final class AppInfo {
                private AppInfo() {
                }

                /** One process of the app: name, pid, importance and whether it is the main one. */
                public static final class ProcessDetails {
                    private final String processName;
                    private final int pid;
                    private final int importance;
                    private final boolean defaultProcess;

                    /**
                     * Reads the Builder's fields once, so later setter calls on the same Builder
                     * leave an instance that was already built unchanged.
                     */
                    private ProcessDetails(Builder b) {
                        this.processName = b.processName;
                        this.pid = b.pid;
                        this.importance = b.importance;
                        this.defaultProcess = b.defaultProcess;
                    }

                    public static Builder builder() {
                        return new Builder();
                    }

                    public String getProcessName() {
                        return processName;
                    }

                    public int getPid() {
                        return pid;
                    }

                    public int getImportance() {
                        return importance;
                    }

                    public boolean isDefaultProcess() {
                        return defaultProcess;
                    }

                    public static final class Builder {
                        /**
                         * The name starts empty rather than null, so a record built without
                         * setProcessName returns an empty string. The pid and importance start at
                         * 0, and defaultProcess starts false.
                         */
                        private String processName = "";
                        private int pid;
                        private int importance;
                        private boolean defaultProcess;

                        /**
                         * The value is stored as given, with no check, so passing null leaves the
                         * name null.
                         */
                        public Builder setProcessName(String processName) {
                            this.processName = processName;
                            return this;
                        }

                        public Builder setPid(int pid) {
                            this.pid = pid;
                            return this;
                        }

                        public Builder setImportance(int importance) {
                            this.importance = importance;
                            return this;
                        }

                        public Builder setDefaultProcess(boolean defaultProcess) {
                            this.defaultProcess = defaultProcess;
                            return this;
                        }

                        /**
                         * Each call returns a new instance that holds the Builder's values at that
                         * moment.
                         */
                        public ProcessDetails build() {
                            return new ProcessDetails(this);
                        }
                    }
                }
            }
        }
    }
}
