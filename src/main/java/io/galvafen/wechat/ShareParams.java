/*
 * Carries the inputs for one WeChat share, which WeChatShare.applyParams reads to build the
 * outgoing message. ShareParams does not copy anything. It keeps a reference to the builder, and
 * each getter reads the builder's private field directly, which the nested class allows. Setters
 * called on the builder after build() therefore change what an already-built ShareParams returns.
 */
package io.galvafen.wechat;

public class ShareParams {

    private ShareParamsBuilder params;

    /**
     * Stores the builder itself, so this object and the builder share one set of values.
     */
    public ShareParams(ShareParamsBuilder params) {
        this.params = params;
    }

    public String getMusicUrl() {
        return params.musicUrl;
    }

    public String getImageUrl() {
        return params.imageUrl;
    }

    public String getImagePath() {
        return params.imagePath;
    }

    public int getThumbResId() {
        return params.thumbResId;
    }

    public String getTitle() {
        return params.title;
    }

    public String getDescription() {
        return params.description;
    }

    public String getText() {
        return params.text;
    }

    public String getVideoUrl() {
        return params.videoUrl;
    }

    public String getWebpageUrl() {
        return params.webpageUrl;
    }

    /**
     * WeChatShare switches on this string and treats "webpage", "music", "text" and "video"
     * specially. A null type makes that switch throw NullPointerException.
     */
    public String getType() {
        return params.type;
    }

    public static class ShareParamsBuilder {
        private String title;
        private String description;

        private String webpageUrl;
        private String imageUrl;
        private String musicUrl;
        private String videoUrl;
        private String imagePath;
        private int thumbResId;

        private String text;
        private String type;


        /**
         * The type is fixed here and has no setter, so one builder always produces messages of a
         * single type.
         */
        public ShareParamsBuilder(String type) {
            this.type = type;
        }

        public ShareParamsBuilder withImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        /**
         * Wraps this builder without copying it. Two build() calls on the same builder give
         * objects that see the same values.
         */
        public ShareParams build() {
            return new ShareParams(this);
        }

        public ShareParamsBuilder withTitle(String title) {
            this.title = title;
            return this;
        }

        public ShareParamsBuilder withDescription(String description) {
            this.description = description;
            return this;
        }

        public ShareParamsBuilder withWebpageUrl(String webpageUrl) {
            this.webpageUrl = webpageUrl;
            return this;
        }

    }
}
