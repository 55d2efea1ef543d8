import javax.microedition.lcdui.Graphics;

/**
 * The menu's font: a table of the characters it can show. A label is kept as one byte a
 * character, the byte being the character's place in the table.
 */
public final class TextRenderer {
   // space, digits, A to Z, then the Vietnamese capitals the menus use:
   // Á Ê Ô Đ Ơ Ư Ạ Ả Ế Ể Ệ Ớ Ợ Ụ
   private static final String TABLE = " 0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ"
         + "\u00c1\u00ca\u00d4\u0110\u01a0\u01af\u1ea0\u1ea2\u1ebe\u1ec2\u1ec6\u1eda\u1ee2\u1ee4";

   public static void encode(String label, byte[] bytes) {
      for(int i = 0; i < label.length(); ++i) {
         bytes[i] = (byte)TABLE.indexOf(label.charAt(i));
      }
   }

   /**
    * Draws length characters from offset with the Graphics' font, centred on x with y at their
    * top. Style 10 is the selected row, drawn in red; any other style is drawn in black. Font 0 is
    * the only font.
    */
   public static void drawText(Graphics graphics, byte[] bytes, int offset, int length, byte font, int style, int x, int y) {
      char[] chars = new char[length];
      for(int i = 0; i < length; ++i) {
         chars[i] = TABLE.charAt(bytes[offset + i]);
      }

      if(style == 10) {
         graphics.setColor(255, 0, 0);
      } else {
         graphics.setColor(0, 0, 0);
      }

      graphics.drawString(new String(chars), x, y, Graphics.TOP | Graphics.HCENTER);
   }
}
