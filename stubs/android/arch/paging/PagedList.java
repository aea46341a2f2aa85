// Replacement for the Paging library's PagedList, only its Config: how many items a page holds,
// how early the next page loads and how large the first load is.
package android.arch.paging;

public abstract class PagedList<T> {

    public static class Config {

        public final int pageSize;
        public final int prefetchDistance;
        public final boolean enablePlaceholders;
        public final int initialLoadSizeHint;

        private Config(int pageSize, int prefetchDistance, boolean enablePlaceholders, int initialLoadSizeHint) {
            this.pageSize = pageSize;
            this.prefetchDistance = prefetchDistance;
            this.enablePlaceholders = enablePlaceholders;
            this.initialLoadSizeHint = initialLoadSizeHint;
        }

        public static final class Builder {

            private int pageSize = -1;
            private int prefetchDistance = -1;
            private boolean enablePlaceholders = true;

            public Builder setPageSize(int pageSize) {
                this.pageSize = pageSize;
                return this;
            }

            public Builder setPrefetchDistance(int prefetchDistance) {
                this.prefetchDistance = prefetchDistance;
                return this;
            }

            public Builder setEnablePlaceholders(boolean enablePlaceholders) {
                this.enablePlaceholders = enablePlaceholders;
                return this;
            }

            public Config build() {
                if (pageSize < 1) {
                    throw new IllegalArgumentException("Page size must be a positive number");
                }
                int prefetch = prefetchDistance < 0 ? pageSize : prefetchDistance;
                // This builder has no setInitialLoadSizeHint, unlike the Paging library's, so the
                // initial load is always three pages: 60 for a page size of 20.
                return new Config(pageSize, prefetch, enablePlaceholders, pageSize * 3);
            }
        }
    }
}
