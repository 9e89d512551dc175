package com.valrivio.fuzeapp.util.image;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options type of the app's generated Glide API; GlideRequests keeps its options in
 * this type. The app adds no options of its own.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
