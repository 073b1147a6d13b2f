/*
 * Turns a ParsedBarcode into a black-and-white Bitmap on the computation executor. The symbology
 * string picks the encoder. Aztec encodes the barcode's byte data, while QR and PDF417 encode its
 * text through a shared MultiFormatWriter. An unlisted symbology falls back to Aztec only for
 * producer "074" or an unknown producer. Every path ends in renderBitMatrix, and a missing barcode
 * or missing data yields null rather than an error.
 */
package se.sj.android.api.flows.barcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.melsanor.apputils.common.util.Benchmark;
import com.melsanor.apputils.flows.BackgroundLink;
import com.melsanor.apputils.flows.Chain;
import com.melsanor.apputils.flows.Flow;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.aztec.encoder.Encoder;
import com.google.zxing.common.BitMatrix;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Executor;

import se.sj.android.ticket.ParsedBarcode;
import se.sj.android.util.AsyncUtils;

public class RenderTicketBarcodeFlow extends Flow<ParsedBarcode, Bitmap> {
	private static final MultiFormatWriter BARCODE_WRITER = new MultiFormatWriter();
	/**
	 * A zero margin adds no quiet zone around QR and PDF417 codes, so the bitmap holds only the
	 * code's own modules.
	 */
	private static final Map<EncodeHintType, ?> HINTS = Collections.singletonMap(EncodeHintType.MARGIN, 0);

	public RenderTicketBarcodeFlow(Context context) {
		super(context);
	}

	@Override
	protected Chain<Bitmap> createChain(ParsedBarcode barcode) {
		return new Chain<>(barcode)
				.link(new BackgroundLink<ParsedBarcode, Bitmap>() {
					@Override
					public Executor getExecutor() {
						// Render on the computation executor
						return AsyncUtils.COMPUTATION_EXECUTOR;
					}

					@Override
					protected Bitmap performWork(ParsedBarcode barcode) throws Exception {
						if (barcode == null) {
							return null;
						}

						// Symbology must be non-null here, because a switch on a null String
						// throws NullPointerException.
						switch (barcode.symbology) {
							case "Aztec":
								return renderAztecBarcode(barcode);
							case "QR":
								return barcode.barcode == null ? null : RenderTicketBarcodeFlow.renderQRBarcode(barcode.barcode);
							case "PDF417":
								return barcode.barcode == null ? null : RenderTicketBarcodeFlow.renderPDF417Barcode(barcode.barcode);
							default:
								if (TextUtils.equals("074", barcode.parameter.segmentProducerId) || barcode.parameter.segmentProducerId == null) {
									// Assume it's Aztec if the producer is unknown or "074"
									return renderAztecBarcode(barcode);
								}
								// Other producers with an unlisted symbology get no bitmap at all.
								return null;
						}
					}

					// Aztec uses the binary data from getBarcodeData rather than the text field,
					// and null data gives a null bitmap.
					private Bitmap renderAztecBarcode(ParsedBarcode barcode) {
						byte[] barcodeData = barcode.getBarcodeData();
						return barcodeData == null ? null : RenderTicketBarcodeFlow.renderAztecBarcode(barcodeData);
					}
				});
	}

	public static Bitmap renderAztecBarcode(byte[] data) {
		Benchmark benchmark = Benchmark.create("RenderTicketBarcodeFlow", false);
		benchmark.start("renderAztecBarcode");

		// Create bit matrix for drawing, and render it to a bitmap
		BitMatrix matrix = Encoder.encode(data, 23, 0 /* let encoder pick minimum size */).getMatrix();
		benchmark.split("Created code");

		// The finally block records the render split and closes the benchmark even if
		// renderBitMatrix throws.
		try {
			return renderBitMatrix(matrix);
		} finally {
			benchmark.split("Rendered bitmap");
			benchmark.end();
		}
	}

	public static Bitmap renderQRBarcode(String data) throws WriterException {
		return renderBarcode(data, BarcodeFormat.QR_CODE);
	}

	public static Bitmap renderPDF417Barcode(String data) throws WriterException {
		return renderBarcode(data, BarcodeFormat.PDF_417);
	}

	private static Bitmap renderBarcode(String text, BarcodeFormat format) throws WriterException {
		Benchmark benchmark = Benchmark.create("RenderTicketBarcodeFlow", false);
		// The format fills the %s, so the step name reads, for example, renderQR_CODEBarcode.
		benchmark.start("render%sBarcode", format);

		// Create bit matrix for drawing and render to a bitmap
		BitMatrix matrix = BARCODE_WRITER.encode(text, format, 0, 0 /* let encoder pick minimum size */, HINTS);
		benchmark.split("Created code");

		try {
			return renderBitMatrix(matrix);
		} finally {
			benchmark.split("Rendered bitmap");
			benchmark.end();
		}
	}

	/**
	 * Each matrix cell becomes one pixel, filled row by row. A 45x45 matrix yields 2025 ints, and
	 * the cell at x=3, y=2 lands at index 2*45+3=93. Set cells are black and unset cells white,
	 * and ARGB_4444 stores each pixel in 16 bits.
	 */
	private static Bitmap renderBitMatrix(BitMatrix matrix) {
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			int offset = y * width;
			for (int x = 0; x < width; x++) {
				pixels[offset + x] = (matrix.get(x, y) ? Color.BLACK : Color.WHITE);
			}
		}
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_4444);
	}
}
