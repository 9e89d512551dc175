/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.valrivio.fuzeapp.ui.widget.banner;

public final class BannerConstants {
}
