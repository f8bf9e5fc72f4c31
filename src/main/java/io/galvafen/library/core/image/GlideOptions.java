package io.galvafen.library.core.image;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options that {@link GlideRequests} keeps.
 */
public class GlideOptions extends RequestOptions {
}
