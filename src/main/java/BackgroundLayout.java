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
   int boxWidth;
   int paddingX;
   int boxHeight;
   int paddingY;
   int count;

   public BackgroundLayout(TowerCanvas canvas) throws IOException {
      this.width = canvas.getWidth();
      this.height = canvas.getHeight();
      if(canvas.getWidth() >= 220) {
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
         this.bottomY = this.height - this.bottomImage.getHeight();
         this.speed = 7;
         this.boxWidth = 80;
         this.paddingX = 10;
         this.boxHeight = 80;
         this.paddingY = 10;
         this.count = 4;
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
         this.boxWidth = 60;
         this.paddingX = 10;
         this.boxHeight = 60;
         this.paddingY = 8;
         this.count = 3;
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
         this.boxWidth = 45;
         this.paddingX = 8;
         this.boxHeight = 40;
         this.paddingY = 6;
         this.count = 2;
      }

   }
}
