/*
 * Holder for a base path, set through Builder and read back with getBasePath; nothing changes it
 * after construction.
 */
package com.ixtazo.airpods.net.warehouse;

public class NetPoster {
    private String basePath;

    private NetPoster() {
    }

    public String getBasePath() {
        return basePath;
    }

    /**
     * Copies the builder's path; if setBasePath was never called, the path is null.
     */
    public NetPoster(Builder builder) {
        basePath = builder.basePath;
    }

    public static final class Builder {
        private String basePath;

        public Builder setBasePath(String basePath) {
            this.basePath = basePath;
            return this;
        }

        public NetPoster build() {
            return new NetPoster(this);
        }
    }


}
