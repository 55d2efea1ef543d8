/*
 * Picks layout metrics and background images for a TowerCanvas once, at construction, according to
 * the canvas width. Widths of 220 and up take the large set, 150 to 219 the medium set, and below
 * 150 the small set. Each set loads a top and a bottom image from the application resources, so
 * the constructor throws IOException if either cannot be read. Callers read the package-private
 * fields directly afterwards.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class BackgroundLayout {
   int width;
   int height;
   int buttonWidth;
   int rowHeight;
   int textSize;
   int spacing;
   int lineHeight;
   int speed;
   Image topImage;
   int topX;
   int topY;
   Image bottomImage;
   int bottomX;
   int bottomY;
   int barX;
   int barY;
   int barWidth;
   int barHeight;
   int barStep;

   /**
    * The three width ranges cover every int without overlap, so exactly one branch runs. Width and
    * height are sampled only here, so a later size change of the canvas is not reflected.
    */
   public BackgroundLayout(TowerCanvas canvas) throws IOException {
      this.width = canvas.getWidth();
      this.height = canvas.getHeight();
      if(canvas.getWidth() >= 220) {
         // Integer division: a 240-pixel width gives 5 * 240 / 12 = 100 for buttonWidth, and a
         // 320-pixel height gives 320 / 15 = 21 for rowHeight.
         this.buttonWidth = 5 * canvas.getWidth() / 12;
         this.rowHeight = canvas.getHeight() / 15;
         this.textSize = 12;
         this.spacing = 4;
         this.lineHeight = 20;
         this.topImage = Image.createImage("/LargeBackground1.png");
         this.topX = 0;
         this.topY = 0;
         this.bottomImage = Image.createImage("/LargeBackground2.png");
         this.bottomX = 0;
         // Anchors the bottom image to the lower edge: on a 320-pixel-high canvas a 100-pixel-high
         // image gets bottomY = 220, and an image taller than the canvas gets a negative value.
         this.bottomY = this.height - this.bottomImage.getHeight();
         this.speed = 7;
         this.barX = 80;
         this.barY = 10;
         this.barWidth = 80;
         this.barHeight = 10;
         this.barStep = 4;
      } else if(canvas.getWidth() < 220 && canvas.getWidth() >= 150) {
         this.buttonWidth = 5 * canvas.getWidth() / 12;
         this.rowHeight = canvas.getHeight() / 15;
         this.textSize = 10;
         this.spacing = 2;
         this.lineHeight = 16;
         this.topImage = Image.createImage("/MediumBackGround1.png");
         this.topX = 0;
         this.topY = 0;
         this.bottomImage = Image.createImage("/MediumBackGround2.png");
         this.bottomX = 0;
         this.bottomY = this.height - this.bottomImage.getHeight();
         this.speed = 5;
         this.barX = 60;
         this.barY = 10;
         this.barWidth = 60;
         this.barHeight = 8;
         this.barStep = 3;
      } else if(canvas.getWidth() < 150) {
         this.buttonWidth = 5 * canvas.getWidth() / 12;
         this.rowHeight = canvas.getHeight() / 15;
         this.textSize = 8;
         this.spacing = 2;
         this.lineHeight = 12;
         this.topImage = Image.createImage("/SmallBackground1.png");
         this.topX = 0;
         this.topY = 0;
         this.bottomImage = Image.createImage("/SmallBackground2.png");
         this.bottomX = 0;
         this.bottomY = this.height - this.bottomImage.getHeight();
         this.speed = 4;
         this.barX = 45;
         this.barY = 8;
         this.barWidth = 40;
         this.barHeight = 6;
         this.barStep = 2;
      }

   }
}
