/*
 * Makes bitmaps for the meeting UI: an avatar with drawn initials, and a file-type icon chosen by
 * extension. Avatars are new for each call. Each icon is decoded from its drawable the first time
 * it is asked for and then kept in a static field, so every later request of that category gets
 * the same Bitmap instance for the life of the process. Any change a caller makes to a returned
 * icon is therefore seen by all other callers.
 */
package com.valrivio.fuzeapp.ui.meetings.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.valrivio.fuzeapp.R;

/**
 * The type BitmapUtils.
 */
public class BitmapUtils {
	/**
	 * One cache per icon category, each null until getFileBmpByType first meets that category.
	 */
	private static Bitmap imageBitmap;
	private static Bitmap movieBitmap;
	private static Bitmap musicBitmap;
	private static Bitmap documentBitmap;
	private static Bitmap excelBitmap;
	private static Bitmap powerPointBitmap;
	private static Bitmap keynoteBitmap;
	private static Bitmap whiteboardBitmap;
	private static Bitmap notepadBitmap;
	private static Bitmap pdfBitmap;
	private static Bitmap unknownBitmap;

	/**
	 * Each call returns a new 100x100 ARGB_8888 bitmap filled with color, with the initials in
	 * white bold text of size 50, centred. A null initials throws on initials.length(); an empty
	 * string draws no text.
	 */
	public static Bitmap createFuzeAvatarBitmap(String initials, int color) {
		Typeface typeface = Typeface.create("Helvetica", Typeface.BOLD);

		Rect rect = new Rect(0, 0, 100, 100);

		Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(color);

		Paint textPaint = new Paint();
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(50);
		textPaint.setTypeface(typeface);

		// Centres the text box in the 100x100 rectangle: for a text width of 60 and a height of
		// 58, left becomes (100 - 60) / 2 = 20 and top becomes (100 - 58) / 2 = 21.
		RectF bounds = new RectF(rect);
		bounds.right = textPaint.measureText(initials, 0, initials.length());
		bounds.bottom = textPaint.descent() - textPaint.ascent();
		bounds.left += (rect.width() - bounds.right) / 2.0f;
		bounds.top += (rect.height() - bounds.bottom) / 2.0f;

		// Ascent is negative, so subtracting it moves the baseline down below the box top: with
		// ascent -46 and top 21, the baseline is at 67, and the glyph tops meet the box top.
		canvas.drawText(initials, bounds.left, bounds.top - textPaint.ascent(), textPaint);

		return bitmap;
	}

	/**
	 * Gets file bmp by type.
	 *
	 * @param resources the resources
	 * @param ext       the ext
	 * @return the file bmp by type
	 */
	public static Bitmap getFileBmpByType(Resources resources, String ext) {
		// Compares the whole string, ignoring case, so PNG matches but .png does not; null, empty
		// or unlisted values all fall through to the unknown icon.
		Bitmap ret = null;
		if ("jpg".equalsIgnoreCase(ext)
			|| "jpeg".equalsIgnoreCase(ext)
			|| "tiff".equalsIgnoreCase(ext)
			|| "tif".equalsIgnoreCase(ext)
			|| "png".equalsIgnoreCase(ext)
			|| "gif".equalsIgnoreCase(ext)
			|| "bmp".equalsIgnoreCase(ext)) {
			// Decoded on the first image request only; later requests return the cached bitmap.
			if (imageBitmap == null) {
				imageBitmap = BitmapFactory.decodeResource(resources, R.drawable.gfx_image);
			}
			ret = imageBitmap;
		} else if ("mov".equalsIgnoreCase(ext)
			|| "mp4".equalsIgnoreCase(ext)
			|| "m4v".equalsIgnoreCase(ext)
			|| "flv".equalsIgnoreCase(ext)
			|| "wmv".equalsIgnoreCase(ext)
			|| "mpg".equalsIgnoreCase(ext)
			|| "3g2".equalsIgnoreCase(ext)
			|| "3gp".equalsIgnoreCase(ext)
			|| "asf".equalsIgnoreCase(ext)
			|| "avi".equalsIgnoreCase(ext)
			|| "divx".equalsIgnoreCase(ext)
			|| "fli".equalsIgnoreCase(ext)
			|| "flc".equalsIgnoreCase(ext)
			|| "f4v".equalsIgnoreCase(ext)
			|| "mpeg".equalsIgnoreCase(ext)
			|| "m1v".equalsIgnoreCase(ext)
			|| "nuv".equalsIgnoreCase(ext)
			|| "qt".equalsIgnoreCase(ext)
			|| "rm".equalsIgnoreCase(ext)
			|| "rmvb".equalsIgnoreCase(ext)
			|| "vob".equalsIgnoreCase(ext)
			|| "viv".equalsIgnoreCase(ext)
			|| "mkv".equalsIgnoreCase(ext)) {
			if (movieBitmap == null) {
				movieBitmap = BitmapFactory.decodeResource(resources, R.drawable.gfx_movie);
			}
			ret = movieBitmap;
		} else if ("mp3".equalsIgnoreCase(ext)
			|| "aiff".equalsIgnoreCase(ext)
			|| "aif".equalsIgnoreCase(ext)
			|| "wav".equalsIgnoreCase(ext)
			|| "wma".equalsIgnoreCase(ext)) {
			if (musicBitmap == null) {
				musicBitmap = BitmapFactory.decodeResource(resources, R.drawable.gfx_music);
			}
			ret = musicBitmap;
		} else if ("doc".equalsIgnoreCase(ext)
			|| "docm".equalsIgnoreCase(ext)
			|| "docx".equalsIgnoreCase(ext)
			|| "dot".equalsIgnoreCase(ext)
			|| "dotm".equalsIgnoreCase(ext)
			|| "dotx".equalsIgnoreCase(ext)
			|| "odt".equalsIgnoreCase(ext)
			|| "rtf".equalsIgnoreCase(ext)
			|| "txt".equalsIgnoreCase(ext)) {
			if (documentBitmap == null) {
				documentBitmap = BitmapFactory.decodeResource(resources, R.drawable.gfx_document);
			}
			ret = documentBitmap;
		} else if ("xls".equalsIgnoreCase(ext)
			|| "xlsx".equalsIgnoreCase(ext)) {
			if (excelBitmap == null) {
				excelBitmap = BitmapFactory.decodeResource(resources, R.drawable.gfx_excel);
			}
			ret = excelBitmap;
		} else if ("ppt".equalsIgnoreCase(ext)
			|| "pptm".equalsIgnoreCase(ext)
			|| "pptx".equalsIgnoreCase(ext)
			|| "pot".equalsIgnoreCase(ext)
			|| "potm".equalsIgnoreCase(ext)
			|| "potx".equalsIgnoreCase(ext)

			|| "pps".equalsIgnoreCase(ext)
			|| "ppsm".equalsIgnoreCase(ext)
			|| "ppsx".equalsIgnoreCase(ext)

			|| "odp".equalsIgnoreCase(ext)) {
			if (powerPointBitmap == null) {
				powerPointBitmap = BitmapFactory.decodeResource(resources, R.drawable.gfx_powerpoint);
			}
			ret = powerPointBitmap;
		} else if ("key".equalsIgnoreCase(ext)) {
			if (keynoteBitmap == null) {
				keynoteBitmap = BitmapFactory.decodeResource(resources, R.drawable.gfx_keynote);
			}
			ret = keynoteBitmap;
		} else if ("whiteboard".equalsIgnoreCase(ext)) {
			if (whiteboardBitmap == null) {
				whiteboardBitmap = BitmapFactory.decodeResource(resources, R.drawable.gfx_whiteboard);
			}
			ret = whiteboardBitmap;
		} else if ("note".equalsIgnoreCase(ext)) {
			if (notepadBitmap == null) {
				notepadBitmap = BitmapFactory.decodeResource(resources, R.drawable.gfx_notepad);
			}
			ret = notepadBitmap;
		} else if ("pdf".equalsIgnoreCase(ext)) {
			if (pdfBitmap == null) {
				pdfBitmap = BitmapFactory.decodeResource(resources, R.drawable.gfx_pdf);
			}
			ret = pdfBitmap;
		} else {
			// Fallback icon for every value that no branch above matched.
			if (unknownBitmap == null) {
				unknownBitmap = BitmapFactory.decodeResource(resources, R.drawable.gfx_unknown);
			}
			ret = unknownBitmap;
		}

		return ret;
	}
}
