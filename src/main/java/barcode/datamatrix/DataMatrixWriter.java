/*
 * Renders text as a Data Matrix barcode in stages run by encode: high-level encoding, picking a
 * symbol size from the encoded length and the optional shape and size hints, adding
 * error-correction codewords, and placing bits in the data area. buildSymbol then frames each data
 * region with its solid and alternating edges. scale enlarges the finished module grid to the
 * requested pixel size by a whole-number factor, centred.
 */
package barcode.datamatrix;

import error.BarcodeFormat;
import error.Dimension;
import error.EncodeHintType;
import error.Writer;

import common.BitMatrix;

import java.util.Map;

import encoder.CodewordEncoder;
import encoder.EncodedMessage;
import encoder.HighLevelEncoder;
import encoder.SymbolInfo;
import encoder.SymbolShape;

import matrix.ByteMatrix;

/**
 * This object renders a Data Matrix code as a {@link BitMatrix}.
 */
public final class DataMatrixWriter implements Writer {

    /**
     * Takes the matrix of modules and scales it to the requested dimensions, centred. If the
     * requested dimensions are smaller than the matrix, the matrix keeps its own size.
     *
     * @param input The {@link ByteMatrix} to scale.
     * @param width The desired output width.
     * @param height The desired output height.
     *
     * @return The scaled {@link BitMatrix}.
     */
    private static BitMatrix scale(ByteMatrix input, int width, int height) {
        int inputWidth = input.getWidth();
        int inputHeight = input.getHeight();
        int scaledHeight;
        int scaledWidth;
        // m and n are the target sizes, raised to at least the matrix size so the integer factor
        // is at least 1. For example, a 10x10 matrix into 35x25 gives factor min(3, 2) = 2, top
        // (35 - 20) / 2 = 7 and left (25 - 20) / 2 = 2. The loops below use top as the horizontal
        // offset and left as the vertical one.
        int m = Math.max(width, inputWidth);
        int n = Math.max(height, inputHeight);
        int factor = Math.min(m / inputWidth, n / inputHeight);
        int top = (m - inputWidth * factor) / 2;
        int left = (n - inputHeight * factor) / 2;

        // If either requested side is too small, both sides fall back to the native size at factor
        // 1, even when the other side is large: 10x10 into 100x5 gives m = 100, n = 10, factor 1
        // and a 10x10 output. A 0x0 request also lands here.
        if (height < inputHeight || width < inputWidth) {
            scaledWidth = inputWidth;
            scaledHeight = inputHeight;
            top = 0;
            left = 0;
        } else {
            scaledWidth = width;
            scaledHeight = height;
        }

        BitMatrix output = new BitMatrix(scaledWidth, scaledHeight);
        output.clear();
        for (int inputY = 0, outputY = left; inputY < inputHeight; inputY++, outputY += factor) {
            for (int inputX = 0, outputX = top; inputX < inputWidth; inputX++, outputX += factor) {
                // Each dark module becomes a factor-by-factor block, and light modules stay
                // cleared.
                if (input.get(inputX, inputY) == 1) {
                    output.setRegion(outputX, outputY, factor, factor);
                }
            }
        }
        return output;
    }

    /**
     * Output rows are tracked by matrixY apart from data rows y, because edge rows are inserted
     * between them. Within a data row, each region adds a solid left column and a right column
     * that alternates with row parity, so a single region 8 modules wide yields 10 columns.
     */
    private static BitMatrix buildSymbol(EncodedMessage encodeResult, SymbolInfo symbolInfo, int width, int height) {
        int symbolWidth = symbolInfo.getSymbolDataWidth();
        int symbolHeight = symbolInfo.getSymbolDataHeight();

        ByteMatrix bits = new ByteMatrix(symbolInfo.getSymbolWidth(), symbolInfo.getSymbolHeight());

        int matrixY = 0;
        for (int y = 0; y < symbolHeight; y++) {
            // Fill the top edge with alternate 0 / 1
            int matrixX;
            // Each new row of regions starts with an alternating top row that is dark at even x.
            if ((y % symbolInfo.regionHeight) == 0) {
                matrixX = 0;
                for (int x = 0; x < symbolInfo.getSymbolWidth(); x++) {
                    bits.set(matrixX, matrixY, (x % 2) == 0);
                    matrixX++;
                }
                matrixY++;
            }
            matrixX = 0;
            for (int x = 0; x < symbolWidth; x++) {
                // Fill the left edge with full 1
                if ((x % symbolInfo.regionWidth) == 0) {
                    bits.set(matrixX, matrixY, true);
                    matrixX++;
                }
                bits.set(matrixX, matrixY, encodeResult.getBit(x, y));
                matrixX++;
                // Fill the right edge with alternate 0 / 1
                if ((x % symbolInfo.regionWidth) == (symbolInfo.regionWidth - 1)) {
                    bits.set(matrixX, matrixY, (y % 2) == 0);
                    matrixX++;
                }
            }
            matrixY++;
            // Fill the bottom edge with full 1
            if ((y % symbolInfo.regionHeight) == (symbolInfo.regionHeight - 1)) {
                matrixX = 0;
                for (int x = 0; x < symbolInfo.getSymbolWidth(); x++) {
                    bits.set(matrixX, matrixY, true);
                    matrixX++;
                }
                matrixY++;
            }
        }

        //Convert byte matrix to bit matrix
        return scale(bits, width, height);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
                            Map<EncodeHintType, ?> hints) {
        // Empty text is rejected here, and null contents throw NullPointerException on this call.
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }

        if (format != BarcodeFormat.DATA_MATRIX) {
            throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got " + format);
        }

        // Zero is allowed and leads scale to return the symbol at one pixel per module.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Requested dimensions can't be negative: " + width + 'x' + height);
        }

        //1. step: Data encodation
        SymbolShape shape = SymbolShape.FORCE_NONE;
        Dimension minSize = null;
        Dimension maxSize = null;

        if (hints != null) {
            // Hint values are cast directly, so a value of the wrong type throws
            // ClassCastException. Absent hints keep the FORCE_NONE shape and the null size limits.
            SymbolShape requestedShape = (SymbolShape) hints.get(EncodeHintType.DATA_MATRIX_SHAPE);
            if (requestedShape != null) {
                shape = requestedShape;
            }
            Dimension requestedMinSize = (Dimension) hints.get(EncodeHintType.MIN_SIZE);
            if (requestedMinSize != null) {
                minSize = requestedMinSize;
            }
            Dimension requestedMaxSize = (Dimension) hints.get(EncodeHintType.MAX_SIZE);
            if (requestedMaxSize != null) {
                maxSize = requestedMaxSize;
            }
        }

        String encoded = HighLevelEncoder.encodeHighLevel(contents, shape, minSize, maxSize);
        // The symbol is chosen from the encoded string's length under the same shape and size
        // limits that were used for encoding.
        SymbolInfo symbolInfo = SymbolInfo.lookup(encoded.length(), shape, minSize, maxSize, true);

        //2. step: Error-correction coding
        String codewords = CodewordEncoder.encode(encoded, symbolInfo);

        //3. step: Module placement in Matrix
        EncodedMessage placedCodewords = new EncodedMessage(codewords,
                symbolInfo.getSymbolDataWidth(),
                symbolInfo.getSymbolDataHeight());
        // Bits are placed here, before buildSymbol reads them through getBit.
        placedCodewords.placeBits();

        //4. step: low-level encoding
        return buildSymbol(placedCodewords, symbolInfo, width, height);
    }

}
