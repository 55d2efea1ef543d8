/*
 * Shows a scrollable main menu with a remaining-plays counter, and turns key presses into starting
 * the game, sending an SMS for extra plays, opening list menus, switching language, help, high
 * scores or exit. The counter is decimal text in record 1 of the "BUILDCAST" record store: the
 * constructor creates it as "10" or reads it back, the first two menu items decrement and rewrite
 * it, and addPlaysBonus adds 150 once SmsSender has sent its message. A RefreshTask on a 100 ms
 * timer advances frame counters and repaints. moveUp and moveDown keep the selection inside a
 * five-row window.
 */
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.MediaException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class MainMenuCanvas extends Canvas {
   private Timer timer;
   private TimerTask timerTask;
   /**
    * Starts true; paint draws the menu and runSelected acts only while it is true.
    */
   private boolean menuActive = true;
   private int selectedIndex = 0;
   /**
    * 1 selects the Vietnamese labels and 0 the English ones; menu item 7 flips it.
    */
   private int language = 1;
   /**
    * Index of the first visible row; moveUp and moveDown keep selectedIndex between scrollOffset
    * and scrollOffset + 4.
    */
   private int scrollOffset = 0;
   /**
    * Cycled through 0 to 10 by RefreshTask, as is blinkFrame.
    */
   int pulseFrame = 0;
   int blinkFrame = 0;
   /**
    * Set on every drawMenu call and on a language switch; moveUp and moveDown read its length, so
    * they need a paint to have run first.
    */
   private String[] currentItems;
   private String[] menuVi;
   private String[] menuEn;
   private String[] gameNames;
   private String[] gameFiles;
   private String[] themeNames;
   private String[] themeFiles;
   private String[] ringtoneNames;
   private String[] ringtoneFiles;
   private String[] girlNames;
   private String[] girlFiles;
   private Font menuFont;
   private Font listFont;
   /**
    * Starts at 1, then becomes 2 after switching to English and 0 after switching back to
    * Vietnamese.
    */
   int langCode;
   private byte[] encodedLabel;
   private int labelStyle;
   private Image menuBackground;
   private Midlet midlet;
   /**
    * In-memory copy of the count stored in record 1, parsed with Integer.parseInt whenever it
    * changes.
    */
   private String playsLeft;
   private RecordStore recordStore;

   public MainMenuCanvas(Midlet midlet) {
      // Both label arrays hold 11 entries in the same order, and each index matches a case number
      // in runSelected, so reordering one array means reordering the other and the switch.
      this.menuVi = new String[]{"TIẾP TỤC", "VÁN MỚI", "THÊM 150 LƯỢT CHƠI", "TẢI GAME KHÁC", "TẢI THEME", "NHẠC CHUÔNG", "HOT GIRL", "ENGLISH", "CÁCH CHƠI", "ĐIỂM CAO", "THOÁT"};
      this.menuEn = new String[]{"CONTINUE", "NEW GAME", "ADD 150 TIMES", "OTHER GAME", "DOWNLOAD THEME", "RINGTONE", "HOT GIRL", "TIẾNG VIỆT", "HELP", "HIGH SCORE", "EXIT"};
      this.gameNames = new String[]{"1. Audition", "2. Pikachu", "3. Kim Cương", "4. Contra", "5. Fifa", "6. Mario", "7. Pacman", "8. Dò mìn", "9. Cờ vua", "10. Cờ tướng", "12. Harry", "13. Xếp hình", "14. Xếp bài", "15. Sudoku", "16. Đào vàng", "17. Line 98", "18. Không chiến", "19. Gấu trúc", "20. Nông trại", "21. Trồng hoa", "22. Nuôi thú", "23. Giải cứu", "24. Ninja", "25. Tẩu thoát", "26. Doremon", "27. Gunbound", "28. Hugo", "29. Boom", "30. RobinHood", "31. Khi con", "32. Alibaba", "33. Cướp biển", "34. Xây thành", "35. Tank", "36. Bắn trái cây", "37. Titanic", "38. Cờ vây", "39. Cá ngựa", "40. Phòng thủ", "41. Cưa bom", "42. Xếp thuốc", "43. Boxing", "44. Bi sắt", "45. UFO", "46. Hứng trứng", "47. Seven Seas", "48. Tom And Jerry", "49. Sắc màu", "50. Pacman"};
      this.gameFiles = new String[]{"Audition", "Pikachu", "KimCuong", "Contra", "Fifa", "Mario", "Pacman", "Domin", "Covua", "Cotuong", "Harry", "Xephinh", "Xepbai", "Sudoku", "Daovang", "Line9", "Khongchien", "Gautruc", "Nongtrai", "Tronghoa", "Nuoithu", "Giaicuu", "Ninja", "Tauthoat", "Doremon", "Gunbound", "Hugo", "Boom", "Robinhood", "Khicon", "Alibaba", "Cuopbien", "Xaythanh", "Tank", "bantraicay", "Titanic", "Covay", "Cangua", "phongthu", "cuabom", "Xepthuoc", "Boxing", "Bisat", "UFO", "SaveEgg", "7Seas", "TomJerry", "Sacmau", "Pacman"};
      this.themeNames = new String[]{"1. Cute", "2. Love", "e. Sexy", "4. Sport", "5. Film", "6. Thiên Nhiên", "7. Tết Ngày lễ", "8. Người đẹp", "9. Phim hoạt hình", "10. Vũ khí", "11. Bigbang", "12. YouAreHandSome", "13. BOF", "14. Logo", "15. Kinh dị", "16. Game", "17. Cỏ 4 lá", "18. MU", "19. Chelsea", "20. Barca", "21. Baby", "22. Bikini", "23. Super Junior", "24. Doremon", "25. Pink"};
      this.themeFiles = new String[]{"Cute", "Love", "Sexy", "Sport", "Film", "Nature", "TET", "Woman", "Cartoon", "Weapon", "Bigbang", "YouAreHandSome", "BOF", "Logo", "Kinhdi", "Game", "Co4la", "MU", "Chelsea", "Barca", "Baby", "Bikini", "suju", "Doremon", "Pink"};
      this.ringtoneNames = new String[]{"1. Nhạc chế 5", "2. Nhạc chế 1", "3. Nhạc chế 2 ", "4. Nhạc chế 3", "5. Nhạc chế 4", "6. Top 1", "7. Top 2", "8. Top 3", "9. Top 4", "10. Top 5", "11. Quảng cáo 1", "12. Quảng cáo 2", "13. Quảng cáo 3", "14. Quảng cáo 4", "15. Quảng cáo 5"};
      this.ringtoneFiles = new String[]{"nhacdoc5", "nhacdoc1", "nhacdoc2", "nhacdoc3", "Nhacdoc4", "top1", "top2", "top3", "top4", "top5", "quangcao1", "quangcao2", "quangcao3", "quangcao4", "quangcao5"};
      this.girlNames = new String[]{"1. hot girl", "2. hot girl1", "e. hot girl2", "4. hot girl3", "5. hot girl4", "6. bikini", "7. bikini1", "8. bikini2", "9. bikini3", "10. bikini4"};
      this.girlFiles = new String[]{"hot", "hot1", "hot2", "hot3", "hot4", "hot7", "hot8", "hot9", "hot10", "hot11"};
      this.menuFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
      this.listFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
      this.langCode = 1;
      this.labelStyle = 0;
      this.menuBackground = null;
      this.playsLeft = "10";
      super.setFullScreenMode(true);
      this.midlet = midlet;

      try {
         // record 1 holds the remaining number of plays as text
         this.recordStore = RecordStore.openRecordStore("BUILDCAST", true);
         byte[] buffer = new byte[5];
         // An empty store means a first run: the added "10" becomes record ID 1, because RMS
         // numbers the first record of a new store 1.
         if(this.recordStore.getNumRecords() == 0) {
            this.playsLeft = "10";
            byte[] data = this.playsLeft.getBytes();
            this.recordStore.addRecord(data, 0, data.length);
         } else {
            // getRecord copies record 1 into the five-byte buffer, and only the returned length of
            // bytes is turned into text.
            int length = this.recordStore.getRecord(1, buffer, 0);
            this.playsLeft = new String(buffer, 0, length);
         }

         // The store is closed after each access and reopened whenever the count changes.
         this.recordStore.closeRecordStore();
         // The refresh timer is inside the try, so it starts only when the record store steps
         // succeed; it then fires immediately and every 100 ms.
         this.timer = new Timer();
         this.timerTask = new RefreshTask(this);
         this.timer.schedule(this.timerTask, 0L, 100L);
      } catch (RecordStoreException e) {
         e.printStackTrace();
      }
   }

   protected final void paint(Graphics graphics) {
      graphics.setColor(255, 255, 255);
      graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
      // The image is loaded lazily and reset to null when a game starts, so it is reloaded the
      // next time the menu is painted.
      if(this.menuBackground == null) {
         try {
            this.menuBackground = Image.createImage("/menu.png");
         } catch (IOException e) {
            e.printStackTrace();
         }
      }

      int width = this.getWidth();
      int height = this.getHeight();
      // The background is centred against at most a 240 by 320 area: a larger screen gives offsets
      // of 0, while a 176 by 208 screen gives (176 - 240) / 2 = -32 and (208 - 320) / 2 = -56,
      // cropping both sides equally.
      if(width > 240) {
         width = 240;
      }

      if(height > 320) {
         height = 320;
      }

      if(this.menuBackground != null) {
         graphics.drawImage(this.menuBackground, (width - 240) / 2, (height - 320) / 2, 0);
      } else {
         // Cyan fill when /menu.png could not be loaded; the field stays null, so the next paint
         // tries again.
         graphics.setColor(0, 240, 240);
         graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
      }

      if(this.menuActive) {
         graphics.setColor(0);
         if(this.language == 0) {
            graphics.drawString("You have " + this.playsLeft + " times to play", this.getWidth() / 2, 0, Graphics.TOP | Graphics.HCENTER);
         } else {
            graphics.drawString("Bạn có " + this.playsLeft + " lượt chơi", this.getWidth() / 2, 0, Graphics.TOP | Graphics.HCENTER);
         }

         // Centres roughly five menu-font rows vertically: with a 16-pixel font on a 320-pixel
         // screen, top = (320 - 80) / 2 = 120.
         this.drawMenu(graphics, (this.getHeight() - this.menuFont.getHeight() * 5) / 2);
      } else {
         graphics.setColor(255, 255, 255);
      }
   }

   /**
    * Draws the five visible labels of the current language, each converted to a byte array by
    * TextRenderer.encode and drawn with style 10 when selected and 1 otherwise.
    */
   private void drawMenu(Graphics graphics, int top) {
      if(this.language == 0) {
         this.currentItems = this.menuEn;
      } else {
         this.currentItems = this.menuVi;
      }

      graphics.setFont(this.listFont);

      // five visible rows starting at the scroll offset, 16 pixels apart
      for(int index = this.scrollOffset; index < this.scrollOffset + 5; ++index) {
         if(this.selectedIndex == index) {
            this.labelStyle = 10;
         } else {
            this.labelStyle = 1;
         }

         this.encodedLabel = new byte[this.currentItems[index].length()];
         TextRenderer.encode(this.currentItems[index], this.encodedLabel);
         // Rows are 16 pixels apart (shift by 4) starting 6 pixels above top, so with offset 3 the
         // item at index 5 is drawn at top - 6 + 32.
         TextRenderer.drawText(graphics, this.encodedLabel, 0, this.currentItems[index].length(), (byte)0, this.labelStyle, this.getWidth() / 2, top - 6 + (index - this.scrollOffset << 4));
      }

      Runtime.getRuntime().gc();
   }

   /**
    * KeyMapper turns the raw key code into an action: -203 and 225 both activate the selected
    * item, 221 moves up, 222 moves down, and the other listed actions only repaint.
    */
   protected final void keyPressed(int keyCode) {
      System.out.println(keyCode);
      int action = KeyMapper.getInstance().map(keyCode);
      System.out.println(action);
      System.out.println(-201);
      switch(action) {
      case -203:
         try {
            // Errors from runSelected are only printed, and the menu is repainted either way.
            this.runSelected();
         } catch (IOException e) {
            e.printStackTrace();
         } catch (MediaException e) {
            e.printStackTrace();
         }

         this.repaint();
         break;
      case -202:
         this.repaint();
         break;
      case -201:
         this.repaint();
         break;
      case 221:
         this.moveUp();
         this.repaint();
         break;
      case 222:
         this.moveDown();
         this.repaint();
         break;
      case 223:
         this.repaint();
         break;
      case 224:
         this.repaint();
         break;
      case 225:
         try {
            this.runSelected();
         } catch (IOException e) {
            e.printStackTrace();
         } catch (MediaException e) {
            e.printStackTrace();
         }

         this.repaint();
      }

   }

   /**
    * At the first item the selection wraps to the last and the window shows the final five rows:
    * with 11 items, selectedIndex becomes 10 and scrollOffset 6.
    */
   private void moveUp() {
      if(this.selectedIndex > 0) {
         // The window scrolls up only when the selection is already on its top row.
         if(this.scrollOffset == this.selectedIndex) {
            --this.scrollOffset;
         }

         --this.selectedIndex;
      } else {
         this.selectedIndex = this.currentItems.length - 1;
         this.scrollOffset = this.currentItems.length - 5;
      }

   }

   /**
    * Scrolls when the selection is on the bottom visible row (scrollOffset + 4); from the last
    * item it wraps back to the top with the window reset.
    */
   private void moveDown() {
      if(this.selectedIndex < this.currentItems.length - 1) {
         if(this.selectedIndex == this.scrollOffset + 4) {
            ++this.scrollOffset;
         }

         ++this.selectedIndex;
      } else {
         this.selectedIndex = 0;
         this.scrollOffset = 0;
      }

   }

   /**
    * Case numbers are menu indices, so item 0 is continue and item 10 is exit.
    */
   private void runSelected() throws IOException, MediaException {
      if(this.menuActive) {
         switch(this.selectedIndex) {
         case 0:
            // A game starts only with a positive count; the decremented value is saved before the
            // game starts, and a failed save is only printed, so the game still starts.
            if(Integer.parseInt(this.playsLeft) > 0) {
               this.playsLeft = Integer.toString(Integer.parseInt(this.playsLeft) - 1);

               try {
                  this.recordStore = RecordStore.openRecordStore("BUILDCAST", true);
                  byte[] data = this.playsLeft.getBytes();
                  this.recordStore.setRecord(1, data, 0, data.length);
                  this.recordStore.closeRecordStore();
               } catch (Exception e) {
                  e.printStackTrace();
               }

               // Continue creates the game canvas if none exists, or restarts an existing one
               // whose running flag is false and sets its inputEnabled to 1; if the canvas is
               // still running, no screen change happens but the count has already been
               // decremented.
               if(this.midlet.myCanvas == null) {
                  this.midlet.myCanvas = new TowerCanvas(this.midlet);
                  this.midlet.myCanvas.startGame();
                  this.midlet.display.setCurrent(this.midlet.myCanvas);
                  this.menuBackground = null;
               } else if(!this.midlet.myCanvas.running) {
                  this.menuBackground = null;
                  this.midlet.myCanvas.startGame();
                  this.midlet.display.setCurrent(this.midlet.myCanvas);
                  this.midlet.myCanvas.inputEnabled = 1;
               }

               Runtime.getRuntime().gc();
            }
            break;
         case 1:
            if(Integer.parseInt(this.playsLeft) > 0) {
               this.playsLeft = Integer.toString(Integer.parseInt(this.playsLeft) - 1);

               try {
                  this.recordStore = RecordStore.openRecordStore("BUILDCAST", true);
                  byte[] data = this.playsLeft.getBytes();
                  this.recordStore.setRecord(1, data, 0, data.length);
                  this.recordStore.closeRecordStore();
               } catch (Exception e) {
                  e.printStackTrace();
               }

               if(this.midlet.myCanvas == null) {
                  this.menuBackground = null;
                  this.midlet.myCanvas = new TowerCanvas(this.midlet);
                  this.midlet.myCanvas.startGame();
                  this.midlet.display.setCurrent(this.midlet.myCanvas);
               } else {
                  // New game releases the old canvas's resources before replacing it, so only one
                  // game canvas is kept.
                  this.midlet.myCanvas.releaseResources();
                  this.midlet.myCanvas = null;
                  this.menuBackground = null;
                  this.midlet.myCanvas = new TowerCanvas(this.midlet);
                  this.midlet.myCanvas.startGame();
                  this.midlet.display.setCurrent(this.midlet.myCanvas);
               }

               Runtime.getRuntime().gc();
            }
            break;
         case 2:
            // The SMS is sent on its own thread so the key handler returns at once; the 150 bonus
            // is credited by SmsSender only after the send succeeds.
            SmsSender sender = new SmsSender("QQLENCAONAO", "9000", this);
            (new Thread(sender)).start();
            break;
         case 3:
            // Items 3 to 6 open a MenuCanvas with a code, the number "9000", parallel display and
            // file name arrays, and this canvas.
            Display.getDisplay(AppHolder.midlet).setCurrent(new MenuCanvas("JAB", "9000", this.gameNames, this.gameFiles, this, AppHolder.midlet));
            break;
         case 4:
            Display.getDisplay(AppHolder.midlet).setCurrent(new MenuCanvas("TH2", "9000", this.themeNames, this.themeFiles, this, AppHolder.midlet));
            break;
         case 5:
            Display.getDisplay(AppHolder.midlet).setCurrent(new MenuCanvas("HT2", "9000", this.ringtoneNames, this.ringtoneFiles, this, AppHolder.midlet));
            break;
         case 6:
            Display.getDisplay(this.midlet).setCurrent(new MenuCanvas("HTH", "9000", this.girlNames, this.girlFiles, this, this.midlet));
            break;
         case 7:
            // Swaps both the language flag and the visible labels; selectedIndex is kept, which
            // works because both label arrays have the same length.
            if(this.language == 1) {
               this.language = 0;
               this.langCode = 2;
               this.currentItems = this.menuEn;
            } else {
               this.language = 1;
               this.langCode = 0;
               this.currentItems = this.menuVi;
            }
            break;
         case 8:
            this.midlet.display.setCurrent(new InstructionsCanvas(this.midlet));
            break;
         case 9:
            try {
               this.midlet.display.setCurrent(new HighScoreCanvas(this.midlet));
            } catch (Exception e) {
               e.printStackTrace();
            }
            break;
         default:
            break;
         case 10:
            // Exit runs destroyApp(true) before notifyDestroyed, as MIDP does not call destroyApp
            // itself after notifyDestroyed.
            this.midlet.destroyApp(true);
            this.midlet.notifyDestroyed();
         }
      }

   }

   /**
    * Called from SmsSender's thread: adds 150 to the parsed count, so "3" becomes "153", and
    * rewrites record 1; a failed write is only printed, leaving the raised count in memory.
    */
   public final void addPlaysBonus() {
      this.playsLeft = Integer.toString(Integer.parseInt(this.playsLeft) + 150);

      try {
         this.recordStore = RecordStore.openRecordStore("BUILDCAST", true);
         byte[] data = this.playsLeft.getBytes();
         this.recordStore.setRecord(1, data, 0, data.length);
         this.recordStore.closeRecordStore();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
