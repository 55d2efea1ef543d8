/**
 * Turns the handset's key codes into the actions the menus switch on: 221 to 225 for the d-pad
 * (up, down, left, right, select), -203 and -202 for the left and right soft keys, -201 for clear.
 * Any other key gives 0.
 */
public final class KeyMapper {
   private static KeyMapper instance;

   public static KeyMapper getInstance() {
      if(instance == null) {
         instance = new KeyMapper();
      }

      return instance;
   }

   public final int map(int keyCode) {
      switch(keyCode) {
      case -1:
         return 221;
      case -2:
         return 222;
      case -3:
         return 223;
      case -4:
         return 224;
      case -5:
         return 225;
      case -6:
         return -203;
      case -7:
         return -202;
      case -8:
         return -201;
      default:
         return 0;
      }
   }
}
