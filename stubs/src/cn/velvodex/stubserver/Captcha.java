// Stand-in for the app's real server (not reachable): draws an image captcha, the digits in a
// 3x5 pixel font, as the data URL ("data:image/png;base64,...") that the login screen shows.
package cn.velvodex.stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;

import javax.imageio.ImageIO;

class Captcha {
    private static final String[] DIGITS = {
            "111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
            "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"
    };
    private static final int SCALE = 6;
    private static final int INK = 0xFF1A3A8C;
    private static final int PAPER = 0xFFF2F2F2;

    static String dataUrl(String code) throws IOException {
        int width = (code.length() * 4 + 1) * SCALE;
        int height = 7 * SCALE;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, PAPER);
            }
        }
        for (int i = 0; i < code.length(); i++) {
            String glyph = DIGITS[code.charAt(i) - '0'];
            for (int cell = 0; cell < 15; cell++) {
                if (glyph.charAt(cell) == '1') {
                    int left = (1 + i * 4 + cell % 3) * SCALE;
                    int top = (1 + cell / 3) * SCALE;
                    for (int x = left; x < left + SCALE; x++) {
                        for (int y = top; y < top + SCALE; y++) {
                            image.setRGB(x, y, INK);
                        }
                    }
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray());
    }
}
