/*
 * Runs a tower-stacking game on a MIDP GameCanvas, with one thread that updates and draws the
 * scene about every 75 ms. startGame starts run. Each frame, run reads the DOWN key to release the
 * base or the hanging block, and scrolls the scene while the top block sits high. It then advances
 * the stack through updateStack, moves the balloon and clouds, swings the rope and sways the
 * settled blocks through adjustSpeed, and finally draws with render. The tower begins with one
 * base and then reuses five blocks as a ring, each landing hanging the next index on the rope.
 * floorCount and score grow with landings. The loop stops on Back or once contactCount exceeds 1,
 * and the Midlet's display then moves to another screen.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public final class TowerCanvas extends GameCanvas implements Runnable, CommandListener {
    /**
     * Host MIDlet. Its sunnetCanvas.langCode picks the label language, its display shows the next
     * screen, its score store decides name entry versus the final score screen, and its myCanvas
     * is released at game over.
     */
    private Midlet midlet;
    /**
     * First piece of the tower. It is dropped once and then stays in state 4. Phase 1 ending sets
     * it to null, so every use in render and run checks for null first.
     */
    private Jumper base;
    /**
     * Fixed pool of five blocks reused for the whole game. A landing hangs the next index on the
     * rope, and index 4 hands back to index 0, so the blocks form a ring.
     */
    private Enemy[] blocks;
    private GameSprites sprites;
    /**
     * Given to the rope, base, blocks, effects and clouds when they are built. run shifts its topY
     * and bottomY while scrolling, uses its speed as the scroll step, and render reads its bar
     * geometry.
     */
    private BackgroundLayout backdrop;
    private Rope rope;
    /**
     * Sparkle shown on a state 3 landing. Its speed is the multiplier in every landing score, and
     * render both raises it and resets it.
     */
    private Sparkle tally;
    /**
     * Receives each newly landed block through spawnHigh or spawnLow and each finished settled
     * block through updateAll or updateFirst. Its items are drawn by paintItems above the blocks.
     */
    private EnemySpawner effects;
    /**
     * Holds three cloud images with positions and direction flags. run starts a pass and moves it,
     * and render draws it only while drifting is 1.
     */
    private CloudLayer clouds;
    /**
     * Loop flag for run. startGame sets it true, and Back or game over sets it false, after which
     * the thread returns.
     */
    public boolean running;
    /**
     * Index of the top settled block, or -1 before any block has landed. Scrolling and the state
     * 4/5 handling in updateStack read it, and it steps back when a block is knocked off or
     * missed.
     */
    private int activeBlock = -1;
    /**
     * True until block 4 lands in phase 1. While true, updateStack chains block 0 to the base and
     * switches each next block on before hanging it.
     */
    private boolean phaseOne = true;
    /**
     * Frame counter that runs 0 to 29. Reaching 30 resets it, forces garbage collection and may
     * start a cloud pass, which is at least 30 × 75 ms = 2.25 s apart.
     */
    private int frameCount = 0;
    /**
     * Loaded the first time the balloon is due and then kept, so later passes reuse it.
     */
    private Image balloonImage;
    private Image bigColumnImage;
    private Image columnImage;
    /**
     * Starts one image width left of the screen and moves right one pixel a frame. Scrolling also
     * moves balloonY down.
     */
    private int balloonX;
    private int balloonY;
    private boolean balloonVisible = false;
    /**
     * Floors stacked: 1 for the base landing, then 1 per block landing, minus 1 when a lower block
     * is knocked off. It drives the balloon every 20 floors, the speed tiers and the column
     * drawing.
     */
    private int floorCount = 0;
    /**
     * Grows by 5 for the base landing, by 2 × (tally.speed + 1) for a state 3 landing, and by 2 ×
     * tally.speed for a state 6 or 7 landing. With tally.speed 1 these are 4 and 2.
     */
    private int score = 0;
    /**
     * Sway step in pixels and selector of the adjustSpeed table. run only ever raises it: to 4
     * above 20 floors, 6 above 50 and 8 above 80. It never goes back down, even when floorCount
     * falls.
     */
    private int speed = 2;
    /**
     * Position in the current adjustSpeed cycle, starting at 1. The cycles for speed 2, 4, 6 and 8
     * end at 24, 36, 55 and 86. A value carried over when speed rises therefore always falls
     * inside the longer table.
     */
    private int stepIndex = 1;
    /**
     * Chosen in the constructor by the same language test that render uses for the drawn Back
     * label.
     */
    private final Command backCommand;
    /**
     * 1 lets the DOWN key release pieces. commandAction sets it to 0, and nothing in this class
     * sets it back to 1.
     */
    int inputEnabled = 1;
    /**
     * Enemy counts each failed drop here; the game ends once this exceeds 1.
     */
    int contactCount = 0;
    /**
     * Set to 1 once the base has landed, which shows the big column.
     */
    private int bonusFlag = 0;

    /**
     * Builds the backdrop, the rope, the base and a fixed pool of five blocks, and adds the Back
     * command. Image.createImage throws IOException if the column images cannot be loaded on a
     * wide screen.
     */
    public TowerCanvas(Midlet midlet) throws IOException {
        // Passing true suppresses key events for keys with a game action, so DOWN reaches the game
        // only through getKeyStates in run. Keys without a game action, such as soft keys, still
        // reach keyPressed.
        super(true);
        // Full screen hides the command labels, which is why render draws its own Back label in
        // the corner.
        this.setFullScreenMode(true);
        this.midlet = midlet;
        this.sprites = new GameSprites();
        this.backdrop = new BackgroundLayout(this);
        // Language codes 0 and 1 get the local Back label; any other code gets the English one.
        if (midlet.sunnetCanvas.langCode == 0 || midlet.sunnetCanvas.langCode == 1) {
            this.backCommand = new Command("Thoát", Command.BACK, 1);
        } else {
            this.backCommand = new Command("Back", Command.BACK, 1);
        }
        // Each of these objects is given the backdrop or the shared sprites, so both must exist
        // before this point.
        this.rope = new Rope(this.backdrop);
        this.tally = new Sparkle(this.sprites);
        this.effects = new EnemySpawner(this.sprites, this.backdrop);
        this.clouds = new CloudLayer(this.backdrop);
        this.base = new Jumper(this.sprites, this.backdrop);
        // The base starts at the rope's ropeX and ropeY.
        this.base.posX = this.rope.ropeX;
        this.base.posY = this.rope.ropeY;
        // No block is active yet. The base landing in run switches on block 0, and phase 1 of
        // updateStack switches on each later block as it hangs.
        this.blocks = new Enemy[5];

        for(int i = 0; i < 5; ++i) {
            this.blocks[i] = new Enemy(this.sprites, this.backdrop, midlet);
        }

        // A failure here is only printed. The canvas still runs, and keyPressed still turns the
        // right soft key into Back.
        try {
            this.setCommandListener(this);
            this.addCommand(this.backCommand);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Column images load only on screens wider than 150. render checks the same width before
        // drawing them, so narrow screens never use them.
        if (this.getWidth() > 150) {
            this.columnImage = Image.createImage("/colum.png");
            this.bigColumnImage = Image.createImage("/columbig.png");
        }

    }

    /**
     * running is set before the thread starts so that the loop's first check passes. Each call
     * starts another thread on the same fields, so a canvas is started once.
     */
    public final void startGame() {
        this.running = true;
        new Thread(this).start();
    }

    /**
     * Draws one frame into the GameCanvas buffer for run; GameCanvas.paint shows that buffer when
     * the host repaints. The draw order sets what covers what: sky, backdrop, balloon, rope, base,
     * blocks, sparkle, effects and clouds, with text on top. Anchor 20 is TOP | LEFT, and MIDP
     * treats anchor 0 the same way.
     */
    private void render(Graphics graphics) {
        // The GameCanvas buffer keeps the previous frame, so this full fill stops moved sprites
        // from leaving trails.
        graphics.setColor(140, 255, 255);
        graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
        // Both images can be null: run drops topImage when the balloon first appears, and
        // bottomImage goes at the end of phase 1.
        if (this.backdrop.topImage != null) {
            graphics.drawImage(this.backdrop.topImage, 0, this.backdrop.topY, 20);
        }

        if (this.backdrop.bottomImage != null) {
            graphics.drawImage(this.backdrop.bottomImage, 0, this.backdrop.bottomY, 20);
        }

        // balloonImage is set before balloonVisible turns true in run, so it is loaded whenever
        // this draws.
        if (this.balloonVisible) {
            graphics.drawImage(this.balloonImage, this.balloonX, this.balloonY, 0);
        }

        this.rope.draw(graphics);
        // base is null from the end of phase 1 onward.
        if (this.base != null) {
            this.base.draw(graphics);
        }

        // Only active blocks are drawn. The sprite position is copied from x and y every frame
        // because scrolling and adjustSpeed change those fields, not the sprite.
        for(int i = 0; i < 5; ++i) {
            if (this.blocks[i].active) {
                this.blocks[i].sprite.setPosition(this.blocks[i].x, this.blocks[i].y);
                this.blocks[i].sprite.paint(graphics);
            }
        }

        // The sparkle state advances here in render, once per call, so any extra render call also
        // advances it. Whenever active is 1 the bar refills, both sprites turn on and speed rises
        // by one. After that, each call steps the sprites and timer until the bar width reaches
        // zero. That hides the sparkle and resets speed to 1.
        if (this.tally.active == 1) {
            this.tally.lightFrame = 1;
            this.tally.starFrame = 1;
            this.tally.timer = 0;
            this.tally.active++;
            ++this.tally.speed;
        } else if (this.backdrop.barWidth - this.tally.timer * this.backdrop.barStep > 0 && this.tally.active > 1) {
            this.tally.lightSprite.nextFrame();
            ++this.tally.active;
            this.tally.starSprite.nextFrame();
            ++this.tally.timer;
        } else if (this.backdrop.barWidth - this.tally.timer * this.backdrop.barStep <= 0 && this.tally.active > 1) {
            this.tally.timer = 0;
            this.tally.active = 0;
            this.tally.lightFrame = 0;
            this.tally.starFrame = 0;
            this.tally.speed = 1;
        }

        // The light sprite appears where tally.positionX and positionY place it, while the star
        // sprite is tied to the bar.
        if (this.tally.lightFrame == 1) {
            this.tally.lightSprite.setPosition(this.tally.positionX, this.tally.positionY);
            this.tally.lightSprite.paint(graphics);
        }

        if (this.tally.starFrame == 1) {
            // The star sits 20 pixels left of the bar and 5 above it, beside the outer frame.
            this.tally.starSprite.setPosition(this.backdrop.barX - 20, this.backdrop.barY - 5);
            this.tally.starSprite.paint(graphics);
            graphics.setColor(247, 250, 133);
            // The bar width is barWidth - timer * barStep. With barWidth 40 and barStep 2 it
            // shrinks 2 pixels a frame and is empty after 20 frames.
            graphics.fillRect(this.backdrop.barX + 11, this.backdrop.barY + 1, this.backdrop.barWidth - this.tally.timer * this.backdrop.barStep, this.backdrop.barHeight - 1);
            graphics.drawString("X " + String.valueOf(this.tally.speed), this.backdrop.barX + 18 + this.backdrop.barWidth, this.backdrop.barY - 5, 0);
            // The black frame runs from barX + 9 to barX + 13 + barWidth and from barY - 1 to barY
            // + barHeight + 1. Around a full bar this leaves a gap of 1 pixel on the left, top and
            // bottom, and 2 pixels on the right.
            graphics.setColor(0, 0, 0);
            graphics.drawLine(this.backdrop.barX + 9, this.backdrop.barY - 1, this.backdrop.barX + 9, this.backdrop.barY + this.backdrop.barHeight + 1);
            graphics.drawLine(this.backdrop.barX + 9, this.backdrop.barY - 1, this.backdrop.barX + 13 + this.backdrop.barWidth, this.backdrop.barY - 1);
            graphics.drawLine(this.backdrop.barX + 13 + this.backdrop.barWidth, this.backdrop.barY - 1, this.backdrop.barX + 13 + this.backdrop.barWidth, this.backdrop.barY + this.backdrop.barHeight + 1);
            graphics.drawLine(this.backdrop.barX + 9, this.backdrop.barY + this.backdrop.barHeight + 1, this.backdrop.barX + 13 + this.backdrop.barWidth, this.backdrop.barY + this.backdrop.barHeight + 1);
            // The yellow frame lies one pixel outside the black one on every side. The multiplier
            // text starts at barX + 18 + barWidth, 4 pixels right of it.
            graphics.setColor(247, 250, 133);
            graphics.drawLine(this.backdrop.barX + 8, this.backdrop.barY - 2, this.backdrop.barX + 8, this.backdrop.barY + this.backdrop.barHeight + 2);
            graphics.drawLine(this.backdrop.barX + 8, this.backdrop.barY - 2, this.backdrop.barX + 14 + this.backdrop.barWidth, this.backdrop.barY - 2);
            graphics.drawLine(this.backdrop.barX + 14 + this.backdrop.barWidth, this.backdrop.barY - 2, this.backdrop.barX + 14 + this.backdrop.barWidth, this.backdrop.barY + this.backdrop.barHeight + 2);
            graphics.drawLine(this.backdrop.barX + 8, this.backdrop.barY + this.backdrop.barHeight + 2, this.backdrop.barX + 14 + this.backdrop.barWidth, this.backdrop.barY + this.backdrop.barHeight + 2);
        }

        // Effect items are drawn after the blocks and sparkle so they cover them; the clouds and
        // text come later still.
        this.effects.paintItems(graphics);
        // The clouds are drawn only while a pass is drifting.
        if (this.clouds.drifting == 1) {
            graphics.drawImage(this.clouds.cloudImage1, this.clouds.cloud1X, this.clouds.cloud1Y, 0);
            graphics.drawImage(this.clouds.cloudImage1, this.clouds.cloud2X, this.clouds.cloud2Y, 0);
            graphics.drawImage(this.clouds.cloudImage2, this.clouds.cloud3X, this.clouds.cloud3Y, 0);
        }

        // Language codes 0 and 1 share one label set; every other value gets the English labels.
        if (this.midlet.sunnetCanvas.langCode == 0 || this.midlet.sunnetCanvas.langCode == 1) {
            // The label offset differs by language on wide screens, 55 versus 45 pixels from the
            // right edge, and is 30 on narrow screens.
            graphics.setColor(255, 0, 0);
            if (this.getWidth() > 150) {
                graphics.drawString("Thoát", this.getWidth() - 55, this.getHeight() - 25, 0);
            } else {
                graphics.drawString("Thoát", this.getWidth() - 30, this.getHeight() - 20, 0);
            }
        } else {
            graphics.setColor(255, 0, 0);
            if (this.getWidth() > 150) {
                graphics.drawString("Back", this.getWidth() - 45, this.getHeight() - 25, 0);
            } else {
                graphics.drawString("Back", this.getWidth() - 30, this.getHeight() - 20, 0);
            }
        }

        // Wide screens show both labels in the right column, with TOWER at height - 65 and SCORE
        // at height - 107. Narrow screens show only the score label, at the bottom left.
        graphics.setColor(255, 0, 0);
        if (this.getWidth() > 150) {
            if (this.midlet.sunnetCanvas.langCode == 0 || this.midlet.sunnetCanvas.langCode == 1) {
                graphics.drawString("TH\u00c1P", this.getWidth() - 48, this.getHeight() - 65, 20);
                graphics.drawString("\u0110I\u1ec2M", this.getWidth() - 48, this.getHeight() - 107, 20);
            } else {
                graphics.drawString("TOWER", this.getWidth() - 50, this.getHeight() - 65, 20);
                graphics.drawString("SCORE", this.getWidth() - 50, this.getHeight() - 107, 20);
            }
        } else if (this.midlet.sunnetCanvas.langCode == 0 || this.midlet.sunnetCanvas.langCode == 1) {
            graphics.drawString("\u0110I\u1ec2M", 5, this.getHeight() - 30, 20);
        } else {
            graphics.drawString("SCORE", 5, this.getHeight() - 30, 20);
        }

        if (this.getWidth() > 150) {
            graphics.setColor(255, 0, 0);
            // Each number sits about 18 pixels under its label: floorCount at height - 47 and
            // score at height - 90. Narrow screens show only the score, under its label at height
            // - 20.
            graphics.drawString(String.valueOf(this.floorCount), this.getWidth() - 40, this.getHeight() - 47, 20);
            graphics.setColor(255, 0, 0);
            graphics.drawString(String.valueOf(this.score), this.getWidth() - 40, this.getHeight() - 90, 20);
        } else {
            graphics.setColor(255, 0, 0);
            graphics.drawString(String.valueOf(this.score), 10, this.getHeight() - 20, 20);
        }

        if (this.getWidth() > 150) {
            if (this.floorCount > 1) {
                // One column image per floor beyond the first, each 2 pixels higher and
                // overlapping the last. For example, floorCount 4 on a 320-pixel screen draws them
                // at y 313, 311 and 309, at x 20.
                for(int i = 1; i < this.floorCount; ++i) {
                    graphics.drawImage(this.columnImage, 20, this.getHeight() - 5 - i * 2, 0);
                }
            }

            // bonusFlag is set once the base has landed.
            if (this.bonusFlag == 1 && this.bigColumnImage != null) {
                graphics.drawImage(this.bigColumnImage, 15, this.getHeight() - 5, 20);
            }
        }

        // render draws into the GameCanvas buffer, so nothing appears on screen until this flush.
        this.flushGraphics();
    }

    /**
     * In full screen the host may hand the soft keys to the canvas instead of its commands; the
     * right one, under the Back label drawn in the corner, then gives the Back command.
     */
    protected final void keyPressed(int keyCode) {
        if (KeyMapper.getInstance().map(keyCode) == -202) {
            this.commandAction(this.backCommand, this);
        }
    }

    /**
     * Only the Back command is handled. Clearing running ends the loop after the current frame,
     * and clearing inputEnabled stops DOWN from releasing anything during that frame. Resources
     * are not released on this path.
     */
    public final void commandAction(Command command, Displayable displayable) {
        if (command == this.backCommand) {
            this.running = false;
            this.inputEnabled = 0;
            this.midlet.display.setCurrent(this.midlet.sunnetCanvas);
        }

    }

    /**
     * Game loop on its own thread. Each frame it handles the balloon, input, scrolling, the base,
     * the stack, the clouds, the rope swing and the sway, then renders, sleeps, and checks for
     * game over. running is read only at the top of each frame.
     */
    public final void run() {
        // Taken once and reused for every frame; render draws into the buffer behind it and
        // flushes at the end.
        Graphics graphics = this.getGraphics();

        while(true) {
            while(this.running) {
                // The balloon is due at floors 20, 40, 60 and so on. The balloonVisible test stops
                // it from restarting during a pass. Dropping topImage here means that image is
                // gone for the rest of the game.
                if (this.floorCount > 0 && this.floorCount % 20 == 0 && !this.balloonVisible) {
                    if (this.backdrop.topImage != null) {
                        this.backdrop.topImage = null;
                    }

                    if (this.balloonImage == null) {
                        try {
                            this.balloonImage = Image.createImage("/khinhkhicau.png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    this.balloonVisible = true;
                    // The balloon starts just off the left edge. On a 320-pixel-high screen
                    // balloonY is 320 / 5 = 64.
                    this.balloonX = -this.balloonImage.getWidth();
                    this.balloonY = this.getHeight() / 5;
                }

                if (this.balloonVisible) {
                    // A pass lasts the screen width plus the image width in frames. On a 240-pixel
                    // screen with a 40-pixel balloon that is 280 frames, about 21 seconds at 75 ms
                    // each.
                    if (this.balloonX < this.getWidth()) {
                        ++this.balloonX;
                    } else {
                        this.balloonVisible = false;
                    }
                }

                // drop the base and the swinging blocks
                if ((this.getKeyStates() & DOWN_PRESSED) != 0 && this.inputEnabled == 1) {
                    // A landed base (state 4) ignores the key; otherwise it starts falling (state
                    // 2). Only blocks still on the rope (state 1) are released. getKeyStates also
                    // reports a press made since the last call, so a tap between frames still
                    // counts.
                    if (this.base != null && this.base.state != 4) {
                        this.base.state = 2;
                    }

                    for(int i = 0; i < 5; ++i) {
                        if (this.blocks[i].active && this.blocks[i].state == 1) {
                            this.blocks[i].state = 2;
                        }
                    }
                }

                // scroll the scene down while the top block sits too high
                // Scrolling needs the top block to have settled (state 3 or 8) and to sit above 2
                // * height / 3 + 20, which is 233 on a 320-pixel screen. activeBlock -1 means
                // nothing has landed yet. Each frame moves the scene down by backdrop.speed until
                // the block is back below that line.
                if (this.activeBlock >= 0 && this.blocks[this.activeBlock].y < 2 * this.getHeight() / 3 + 20 && this.blocks[this.activeBlock].active && (this.blocks[this.activeBlock].state == 3 || this.blocks[this.activeBlock].state == 8)) {
                    // Hanging blocks (state 1) are skipped because they stay with the rope, which
                    // is not scrolled. Everything else, including the base and the backdrop
                    // images, moves down together.
                    for(int i = 0; i < 5; ++i) {
                        if (this.blocks[i].active && this.blocks[i].state != 1) {
                            this.blocks[i].y += this.backdrop.speed;
                        }
                    }

                    if (this.base != null) {
                        this.base.posY += this.backdrop.speed;
                    }

                    // The clouds and balloon scroll with the tower, so they keep their place
                    // against it while the scene moves.
                    this.backdrop.topY += this.backdrop.speed;
                    this.backdrop.bottomY += this.backdrop.speed;
                    this.clouds.cloud1Y += this.backdrop.speed;
                    this.clouds.cloud2Y += this.backdrop.speed;
                    this.clouds.cloud3Y += this.backdrop.speed;
                    if (this.balloonVisible) {
                        this.balloonY += this.backdrop.speed;
                    }
                }

                // Base states: 1 calls updatePosition, 2 calls applyGravity, and 3 means it landed
                // this frame. Landing puts block 0 on the rope, turns on the big column and scores
                // 5. It then moves to state 4, so this runs only once.
                if (this.base != null && this.base.state != 4) {
                    if (this.base.state == 1) {
                        this.base.updatePosition();
                    } else if (this.base.state == 2) {
                        this.base.applyGravity();
                    } else if (this.base.state == 3) {
                        this.blocks[0].active = true;
                        this.blocks[0].placeAt(this.rope);
                        this.bonusFlag = 1;
                        this.base.state = 4;
                        ++this.floorCount;
                        this.score += 5;
                    }
                }

                // The stack is updated after input and the base have been handled, so a release or
                // the base landing is acted on in the same frame.
                if (this.phaseOne) {
                    this.updateStack(1);
                } else {
                    this.updateStack(2);
                }

                ++this.frameCount;
                if (this.frameCount == 30) {
                    this.frameCount = 0;
                    // Garbage collection is forced on the same 30-frame tick that can start a
                    // cloud pass.
                    Runtime.getRuntime().gc();
                    if (this.clouds.drifting == 0) {
                        this.clouds.drifting = 1;
                        // A new Random is made on each tick. nextInt(3) returns 0, 1 or 2, so
                        // exactly one of the three layouts below is applied.
                        int choice = new Random().nextInt(3);
                        // There are three start layouts. Direction flags read 0 for moving left
                        // one pixel a frame, 1 for moving right, and -1 for done. In every layout
                        // the third cloud starts at the right edge and moves left.
                        if (choice == 0) {
                            this.clouds.cloud1Direction = 1;
                            this.clouds.cloud1X = -this.clouds.cloudImage2.getWidth();
                            this.clouds.cloud1Y = this.clouds.board.height / 4;
                            this.clouds.cloud2Direction = 1;
                            this.clouds.cloud2X = -this.clouds.cloudImage1.getWidth();
                            this.clouds.cloud2Y = this.clouds.board.height / 3;
                            this.clouds.cloud3Direction = 0;
                            this.clouds.cloud3X = this.clouds.board.width;
                            this.clouds.cloud3Y = this.clouds.board.height / 3;
                        } else if (choice == 1) {
                            this.clouds.cloud1Direction = 1;
                            this.clouds.cloud1X = -this.clouds.cloudImage1.getWidth();
                            this.clouds.cloud1Y = this.clouds.board.height / 4;
                            this.clouds.cloud2Direction = 1;
                            this.clouds.cloud2X = -this.clouds.cloudImage1.getWidth();
                            this.clouds.cloud2Y = this.clouds.board.height / 3;
                            this.clouds.cloud3Direction = 0;
                            this.clouds.cloud3X = this.clouds.board.width;
                            this.clouds.cloud3Y = this.clouds.board.height / 3;
                        } else if (choice == 2) {
                            this.clouds.cloud1Direction = 1;
                            this.clouds.cloud1X = -this.clouds.cloudImage1.getWidth();
                            this.clouds.cloud1Y = this.clouds.board.height / 3;
                            this.clouds.cloud2Direction = 0;
                            this.clouds.cloud2X = this.clouds.board.width;
                            this.clouds.cloud2Y = this.clouds.board.height / 3;
                            this.clouds.cloud3Direction = 0;
                            this.clouds.cloud3X = this.clouds.board.width;
                            this.clouds.cloud3Y = this.clouds.board.height / 4;
                        }
                    }
                }

                if (this.clouds.drifting == 1) {
                    // Each cloud moves one pixel a frame. A cloud moving left ends once x falls
                    // below minus its image width; a cloud moving right ends once x passes
                    // board.width. For example, starting at -50 on a 240-wide board, a cloud
                    // moving right ends after 291 frames.
                    if (this.clouds.cloud1Direction == 0) {
                        --this.clouds.cloud1X;
                        if (this.clouds.cloud1X < -this.clouds.cloudImage1.getWidth()) {
                            this.clouds.cloud1Direction = -1;
                        }
                    } else if (this.clouds.cloud1Direction == 1) {
                        ++this.clouds.cloud1X;
                        if (this.clouds.cloud1X > this.clouds.board.width) {
                            this.clouds.cloud1Direction = -1;
                        }
                    }

                    if (this.clouds.cloud2Direction == 0) {
                        --this.clouds.cloud2X;
                        if (this.clouds.cloud2X < -this.clouds.cloudImage1.getWidth()) {
                            this.clouds.cloud2Direction = -1;
                        }
                    } else if (this.clouds.cloud2Direction == 1) {
                        ++this.clouds.cloud2X;
                        if (this.clouds.cloud2X > this.clouds.board.width) {
                            this.clouds.cloud2Direction = -1;
                        }
                    }

                    if (this.clouds.cloud3Direction == 0) {
                        --this.clouds.cloud3X;
                        if (this.clouds.cloud3X < -this.clouds.cloudImage2.getWidth()) {
                            this.clouds.cloud3Direction = -1;
                        }
                    } else if (this.clouds.cloud3Direction == 1) {
                        ++this.clouds.cloud3X;
                        if (this.clouds.cloud3X > this.clouds.board.width) {
                            this.clouds.cloud3Direction = -1;
                        }
                    }

                    // The pass ends only when all three clouds are done. drifting then goes back
                    // to 0, which stops the drawing and lets the next 30-frame tick start a new
                    // pass.
                    if (this.clouds.cloud1Direction == -1 && this.clouds.cloud2Direction == -1 && this.clouds.cloud3Direction == -1) {
                        this.clouds.drifting = 0;
                    }
                }

                // The rope swings every frame, whatever the stack is doing.
                this.rope.swing();
                // Tiers are checked from the highest down, and each raises speed only if it is
                // lower. For example, floorCount 55 sets speed to 6 when it is below 6 and leaves
                // 6 or 8 as it is.
                if (this.floorCount > 10) {
                    if (this.floorCount > 80) {
                        if (this.speed < 8) {
                            this.speed = 8;
                        }
                    } else if (this.floorCount > 50) {
                        if (this.speed < 6) {
                            this.speed = 6;
                        }
                    } else if (this.floorCount > 20 && this.speed < 4) {
                        this.speed = 4;
                    }

                    // No sway runs until more than 10 floors are stacked, and the sway then keeps
                    // going even when floorCount drops back to 10 or below.
                    this.adjustSpeed();
                }

                // Prints activeBlock to standard output on every frame.
                System.out.println(this.activeBlock);
                this.render(graphics);

                try {
                    // The sleep sets the frame period to at least 75 ms, about 13 frames a second.
                    // An interrupt is only printed, and the frame carries on.
                    Thread.sleep(75L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // A contactCount above 1 ends the game: running goes false, so this is the last
                // frame. Once the kept best score is read, a score that isHighScore accepts opens
                // name entry with a title chosen by language; any other score opens the final score
                // screen.
                if (this.contactCount > 1) {
                    this.running = false;

                    try {
                        // The score store is opened before isHighScore is asked. Any exception
                        // from opening the store or building the screens is printed, and the
                        // canvas still goes on to release its resources.
                        this.midlet.score.open();
                        if (!this.midlet.score.isHighScore(this.score)) {
                            FinalScoreCanvas finalScreen = new FinalScoreCanvas(this.midlet);
                            finalScreen.score = this.score;
                            this.midlet.display.setCurrent(finalScreen);
                        } else {
                            NameEntryForm entryForm;
                            // Both branches are the same except for the title of the name entry
                            // form.
                            if (this.midlet.sunnetCanvas.langCode != 0 && this.midlet.sunnetCanvas.langCode != 1) {
                                entryForm = new NameEntryForm("Best Score", this.midlet);
                                entryForm.score = this.score;
                                this.midlet.display.setCurrent(entryForm);
                            } else {
                                entryForm = new NameEntryForm("\u0110i\u1ec3m cao nh\u1ea5t", this.midlet);
                                entryForm.score = this.score;
                                this.midlet.display.setCurrent(entryForm);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Runs on every game-over path, because the catch above only prints. After
                    // this the loop reads only floorCount and score before it ends.
                    this.midlet.myCanvas.releaseResources();
                    this.midlet.myCanvas = null;
                }

                // Both totals print at the end of every frame, not only at game over.
                System.out.println("Tong so nha" + this.floorCount);
                System.out.println("Tong so diem" + this.score);
            }

            // Reached once running is false, after the inner loop ends; the thread then finishes.
            // Starting play again needs a new startGame call.
            return;
        }
    }

    // phase 1 chains the first block to the base, phase 2 chains the blocks in a ring
    private void updateStack(int phase) {
        // Each block is handled by its state as this method reads it. State 1 moves along the
        // rope, and states 2, 4 and 5 are dropped blocks tested against the block below. States 3
        // and 6 to 8 are settled blocks passed to the effects.
        if (phase != 1) {
            for(int i = 0; i < 5; ++i) {
                // Inactive blocks are skipped entirely.
                if (this.blocks[i].active) {
                    if (this.blocks[i].state == 1) {
                        this.blocks[i].moveAlongPath();
                    } else if (this.blocks[i].state != 2 && this.blocks[i].state != 4 && this.blocks[i].state != 5) {
                        if (this.blocks[i].state != 6 && this.blocks[i].state != 7 && this.blocks[i].state != 8) {
                            // A settled state 3 block is passed to updateAll on every frame once
                            // its finished flag is set.
                            if (this.blocks[i].state == 3 && this.blocks[i].finished) {
                                this.effects.updateAll(this.blocks[i]);
                            }
                        } else if (i == 0) {
                            // Block 0 follows block 4 in the ring. State 8 blocks skip the chase
                            // but still reach updateFirst when finished.
                            if (this.blocks[0].state != 8) {
                                this.blocks[0].chaseEnemy(this.blocks[4]);
                            }

                            if (this.blocks[0].finished) {
                                this.effects.updateFirst(this.blocks[0]);
                            }
                        } else {
                            if (this.blocks[i].state != 8) {
                                this.blocks[i].chaseEnemy(this.blocks[i - 1]);
                            }

                            if (this.blocks[i].finished) {
                                this.effects.updateFirst(this.blocks[i]);
                            }
                        }
                    } else if (i == 0) {
                        // The chase runs first, and the checks below read the state again
                        // afterwards. Any state the chase sets is therefore handled in this same
                        // frame.
                        this.blocks[0].chaseEnemy(this.blocks[4]);
                        if (this.blocks[0].state != 6 && this.blocks[0].state != 7) {
                            if (this.blocks[0].state == 3) {
                                // A state 3 landing makes this block the top and shows the sparkle
                                // at its position. It then scores at the higher rate and hangs
                                // block 1 on the rope.
                                this.tally.show(this.blocks[0].x, this.blocks[0].y);
                                this.activeBlock = 0;
                                ++this.floorCount;
                                // tally.speed is read as it stands now. render raises it by one
                                // each time tally.active is 1 and puts it back to 1 when the bar
                                // empties. So bonus landings made while the bar is still running
                                // score more each time.
                                this.score += 2 * (this.tally.speed + 1);
                                this.blocks[1].placeAt(this.rope);
                                this.effects.spawnHigh(this.blocks[0]);
                            } else if (this.blocks[0].state == 2) {
                                // A dropped block that falls below the screen leaves the top with
                                // the block under it, here block 4. It is hung back on the rope at
                                // once.
                                if (this.blocks[0].y > this.getHeight()) {
                                    this.activeBlock = 4;
                                    this.blocks[0].placeAt(this.rope);
                                    this.blocks[0].moveAlongPath();
                                }
                            } else if ((this.blocks[0].state == 4 || this.blocks[0].state == 5) && 4 == this.activeBlock) {
                                this.blocks[this.activeBlock].state = this.blocks[0].state;
                                if (this.blocks[this.activeBlock].sprite.getFrameSequenceLength() == 3) {
                                    this.blocks[this.activeBlock].sprite.setFrameSequence(this.sprites.personFrames);
                                    --this.floorCount;
                                    this.effects.checkCollisions(this.blocks[this.activeBlock]);
                                }

                                // Once the dropped block is below the screen, the lower block it
                                // hit is hung on the rope and activeBlock steps down one more,
                                // here from 4 to 3.
                                if (this.blocks[0].y > this.getHeight()) {
                                    this.blocks[this.activeBlock].placeAt(this.rope);
                                    --this.activeBlock;
                                }
                            }
                        } else {
                            // A state 6 or 7 landing makes this block the top with the plain
                            // score, 2 × tally.speed, shows no sparkle and hangs the next block.
                            this.activeBlock = 0;
                            ++this.floorCount;
                            this.score += 2 * this.tally.speed;
                            this.blocks[1].placeAt(this.rope);
                            this.effects.spawnLow(this.blocks[0]);
                        }
                    } else if (i == 4) {
                        // Block 4's next block is block 0, which is hung and moved along the rope
                        // straight away.
                        this.blocks[4].chaseEnemy(this.blocks[3]);
                        if (this.blocks[4].state != 6 && this.blocks[4].state != 7) {
                            if (this.blocks[4].state == 3) {
                                this.tally.show(this.blocks[4].x, this.blocks[4].y);
                                this.activeBlock = 4;
                                ++this.floorCount;
                                this.score += 2 * (this.tally.speed + 1);
                                this.blocks[0].placeAt(this.rope);
                                this.blocks[0].moveAlongPath();
                                this.effects.spawnHigh(this.blocks[4]);
                            } else if (this.blocks[4].state == 2) {
                                if (this.blocks[4].y > this.getHeight()) {
                                    this.activeBlock = 3;
                                    this.blocks[4].placeAt(this.rope);
                                    this.blocks[4].moveAlongPath();
                                }
                            } else if ((this.blocks[4].state == 4 || this.blocks[4].state == 5) && 4 == this.activeBlock + 1) {
                                this.blocks[this.activeBlock].state = this.blocks[4].state;
                                if (this.blocks[this.activeBlock].sprite.getFrameSequenceLength() == 3) {
                                    this.blocks[this.activeBlock].sprite.setFrameSequence(this.sprites.personFrames);
                                    --this.floorCount;
                                    this.effects.checkCollisions(this.blocks[this.activeBlock]);
                                }

                                if (this.blocks[4].y > this.getHeight()) {
                                    this.blocks[this.activeBlock].placeAt(this.rope);
                                    this.blocks[this.activeBlock].moveAlongPath();
                                    --this.activeBlock;
                                }
                            }
                        } else {
                            this.activeBlock = 4;
                            ++this.floorCount;
                            this.score += 2 * this.tally.speed;
                            this.blocks[0].placeAt(this.rope);
                            this.blocks[0].moveAlongPath();
                            this.effects.spawnLow(this.blocks[4]);
                        }
                    } else {
                        // Middle blocks follow the block just below them in index, and their next
                        // block is i + 1.
                        this.blocks[i].chaseEnemy(this.blocks[i - 1]);
                        if (this.blocks[i].state != 6 && this.blocks[i].state != 7) {
                            if (this.blocks[i].state == 3) {
                                this.tally.show(this.blocks[i].x, this.blocks[i].y);
                                this.activeBlock = i;
                                ++this.floorCount;
                                this.score += 2 * (this.tally.speed + 1);
                                this.blocks[i + 1].placeAt(this.rope);
                                this.effects.spawnHigh(this.blocks[i]);
                            } else if (this.blocks[i].state == 2) {
                                if (this.blocks[i].y > this.getHeight()) {
                                    this.activeBlock = i - 1;
                                    this.blocks[i].placeAt(this.rope);
                                    this.blocks[i].moveAlongPath();
                                }
                            } else if ((this.blocks[i].state == 4 || this.blocks[i].state == 5) && i == this.activeBlock + 1) {
                                this.blocks[this.activeBlock].state = this.blocks[i].state;
                                if (this.blocks[this.activeBlock].sprite.getFrameSequenceLength() == 3) {
                                    this.blocks[this.activeBlock].sprite.setFrameSequence(this.sprites.personFrames);
                                    --this.floorCount;
                                    this.effects.checkCollisions(this.blocks[this.activeBlock]);
                                }

                                if (this.blocks[i].y > this.getHeight()) {
                                    this.blocks[this.activeBlock].placeAt(this.rope);
                                    this.blocks[this.activeBlock].moveAlongPath();
                                    // The top index wraps from 0 to 4, so the ring keeps pointing
                                    // at the block below after a knock-off crosses the start.
                                    if (this.activeBlock == 0) {
                                        this.activeBlock = 4;
                                    } else {
                                        --this.activeBlock;
                                    }
                                }
                            }
                        } else {
                            // Plain landing for a middle block: it becomes the top, gains one
                            // floor and 2 × tally.speed, and hangs block i + 1.
                            this.activeBlock = i;
                            ++this.floorCount;
                            this.score += 2 * this.tally.speed;
                            this.blocks[i + 1].placeAt(this.rope);
                            this.effects.spawnLow(this.blocks[i]);
                        }
                    }
                }
            }
        } else {
            // The phase 1 branch handles states the same way, with two differences. Block 0 chases
            // the base instead of block 4. Each next block is also set active as it goes onto the
            // rope.
            for(int i = 0; i < 5; ++i) {
                if (this.blocks[i].active) {
                    if (this.blocks[i].state == 1) {
                        this.blocks[i].moveAlongPath();
                    } else if (this.blocks[i].state != 2 && this.blocks[i].state != 4 && this.blocks[i].state != 5) {
                        if (this.blocks[i].state != 6 && this.blocks[i].state != 7 && this.blocks[i].state != 8) {
                            if (this.blocks[i].state == 3 && this.blocks[i].finished) {
                                this.effects.updateAll(this.blocks[i]);
                            }
                        } else if (i == 0) {
                            if (this.blocks[0].state != 8) {
                                this.blocks[0].chasePlayer(this.base);
                            }

                            if (this.blocks[0].finished) {
                                this.effects.updateFirst(this.blocks[0]);
                            }
                        } else {
                            if (this.blocks[i].state != 8) {
                                this.blocks[i].chaseEnemy(this.blocks[i - 1]);
                            }

                            if (this.blocks[i].finished) {
                                this.effects.updateFirst(this.blocks[i]);
                            }
                        }
                    } else if (i == 0) {
                        // In phase 1, block 0 lands on the base rather than on block 4.
                        this.blocks[0].chasePlayer(this.base);
                        if (this.blocks[0].state != 6 && this.blocks[0].state != 7) {
                            if (this.blocks[0].state == 3) {
                                this.tally.show(this.blocks[0].x, this.blocks[0].y);
                                this.activeBlock = 0;
                                ++this.floorCount;
                                this.score += 2 * (this.tally.speed + 1);
                                // Each next block is switched on here before it is hung, since
                                // only the base landing switches on block 0.
                                this.blocks[1].active = true;
                                this.blocks[1].placeAt(this.rope);
                                this.effects.spawnHigh(this.blocks[0]);
                            } else if ((this.blocks[0].state == 2 || this.blocks[i].state == 4 || this.blocks[i].state == 5) && this.blocks[0].y > this.getHeight()) {
                                this.blocks[0].placeAt(this.rope);
                                this.blocks[0].moveAlongPath();
                            }
                        } else {
                            this.activeBlock = 0;
                            ++this.floorCount;
                            this.score += 2 * this.tally.speed;
                            this.blocks[1].active = true;
                            this.blocks[1].placeAt(this.rope);
                            this.effects.spawnLow(this.blocks[0]);
                        }
                    } else if (i == 4) {
                        this.blocks[4].chaseEnemy(this.blocks[3]);
                        if (this.blocks[4].state != 6 && this.blocks[4].state != 7) {
                            if (this.blocks[4].state == 3) {
                                this.tally.show(this.blocks[4].x, this.blocks[4].y);
                                this.activeBlock = 4;
                                ++this.floorCount;
                                this.score += 2 * (this.tally.speed + 1);
                                this.blocks[0].placeAt(this.rope);
                                this.blocks[0].moveAlongPath();
                                this.effects.spawnHigh(this.blocks[4]);
                                // Block 4 landing ends phase 1 for good, since nothing in this
                                // class sets phaseOne back to true. The base and the bottom
                                // backdrop image are dropped, and every later call takes the ring
                                // branch.
                                this.phaseOne = false;
                                this.base = null;
                                this.backdrop.bottomImage = null;
                            } else if (this.blocks[4].state == 2) {
                                if (this.blocks[4].y > this.getHeight()) {
                                    // A miss by block 4 leaves block 3 as the top, and block 4 is
                                    // hung again.
                                    this.activeBlock = 3;
                                    this.blocks[4].placeAt(this.rope);
                                    this.blocks[4].moveAlongPath();
                                }
                            } else if ((this.blocks[4].state == 4 || this.blocks[4].state == 5) && 4 == this.activeBlock + 1) {
                                this.blocks[this.activeBlock].state = this.blocks[4].state;
                                if (this.blocks[this.activeBlock].sprite.getFrameSequenceLength() == 3) {
                                    this.blocks[this.activeBlock].sprite.setFrameSequence(this.sprites.personFrames);
                                    --this.floorCount;
                                    this.effects.checkCollisions(this.blocks[this.activeBlock]);
                                }

                                if (this.blocks[4].y > this.getHeight()) {
                                    this.blocks[this.activeBlock].placeAt(this.rope);
                                    this.blocks[this.activeBlock].moveAlongPath();
                                    --this.activeBlock;
                                }
                            }
                        } else {
                            // A plain landing by block 4 also ends phase 1, in the same way as the
                            // state 3 landing above.
                            this.activeBlock = 4;
                            ++this.floorCount;
                            this.score += 2 * this.tally.speed;
                            this.blocks[0].placeAt(this.rope);
                            this.blocks[0].moveAlongPath();
                            this.effects.spawnLow(this.blocks[4]);
                            this.phaseOne = false;
                            this.base = null;
                            this.backdrop.bottomImage = null;
                        }
                    } else {
                        this.blocks[i].chaseEnemy(this.blocks[i - 1]);
                        if (this.blocks[i].state != 6 && this.blocks[i].state != 7) {
                            if (this.blocks[i].state == 3) {
                                this.tally.show(this.blocks[i].x, this.blocks[i].y);
                                this.activeBlock = i;
                                ++this.floorCount;
                                this.score += 2 * (this.tally.speed + 1);
                                this.blocks[i + 1].active = true;
                                this.blocks[i + 1].placeAt(this.rope);
                                this.effects.spawnHigh(this.blocks[i]);
                            } else if (this.blocks[i].state == 2) {
                                // A missed middle block leaves the block below it as the top and
                                // is hung again.
                                if (this.blocks[i].y > this.getHeight()) {
                                    this.activeBlock = i - 1;
                                    this.blocks[i].placeAt(this.rope);
                                    this.blocks[i].moveAlongPath();
                                }
                            } else if ((this.blocks[i].state == 4 || this.blocks[i].state == 5) && i == this.activeBlock + 1) {
                                this.blocks[this.activeBlock].state = this.blocks[i].state;
                                if (this.blocks[this.activeBlock].sprite.getFrameSequenceLength() == 3) {
                                    this.blocks[this.activeBlock].sprite.setFrameSequence(this.sprites.personFrames);
                                    --this.floorCount;
                                    this.effects.checkCollisions(this.blocks[this.activeBlock]);
                                }

                                if (this.blocks[i].y > this.getHeight()) {
                                    this.blocks[this.activeBlock].placeAt(this.rope);
                                    this.blocks[this.activeBlock].moveAlongPath();
                                    --this.activeBlock;
                                }
                            }
                        } else {
                            // The plain landing for a middle block passes it to spawnLow first,
                            // then does the same updates as the other plain landings.
                            this.effects.spawnLow(this.blocks[i]);
                            this.activeBlock = i;
                            ++this.floorCount;
                            this.score += 2 * this.tally.speed;
                            this.blocks[i + 1].active = true;
                            this.blocks[i + 1].placeAt(this.rope);
                        }
                    }
                }
            }

        }
    }

    // sways the landed blocks left and right; the step pattern depends on the current speed
    private void adjustSpeed() {
        // Speed 2 cycle of 24 calls: calls 6 and 12 move every settled block 2 pixels left, and
        // calls 18 and 24 move them back. The tower reaches -4 pixels and returns to where it
        // started, about every 1.8 seconds at 75 ms per frame.
        if (this.speed == 2) {
            if (this.stepIndex <= 5) {
                ++this.stepIndex;
            } else {
                int i;
                if (this.stepIndex == 6) {
                    ++this.stepIndex;

                    for(i = 0; i < 5; ++i) {
                        // Only blocks in states 3, 6, 7 and 8 move, so a hanging or falling block
                        // keeps its path.
                        if (this.blocks[i].state == 3 || this.blocks[i].state == 8 || this.blocks[i].state == 6 || this.blocks[i].state == 7) {
                            this.blocks[i].x -= this.speed;
                        }
                    }
                } else if (this.stepIndex <= 11) {
                    ++this.stepIndex;
                } else if (this.stepIndex == 12) {
                    ++this.stepIndex;

                    for(i = 0; i < 5; ++i) {
                        if (this.blocks[i].state == 3 || this.blocks[i].state == 8 || this.blocks[i].state == 6 || this.blocks[i].state == 7) {
                            this.blocks[i].x -= this.speed;
                        }
                    }
                } else if (this.stepIndex <= 17) {
                    ++this.stepIndex;
                } else if (this.stepIndex == 18) {
                    ++this.stepIndex;

                    for(i = 0; i < 5; ++i) {
                        if (this.blocks[i].state == 3 || this.blocks[i].state == 8 || this.blocks[i].state == 6 || this.blocks[i].state == 7) {
                            this.blocks[i].x += this.speed;
                        }
                    }
                } else if (this.stepIndex <= 23) {
                    ++this.stepIndex;
                } else if (this.stepIndex == 24) {
                    // Resetting to 1 on the last right step starts the next cycle with the full
                    // five-call wait.
                    this.stepIndex = 1;

                    for(i = 0; i < 5; ++i) {
                        if (this.blocks[i].state == 3 || this.blocks[i].state == 8 || this.blocks[i].state == 6 || this.blocks[i].state == 7) {
                            this.blocks[i].x += this.speed;
                        }
                    }
                }
            }
        } else {
            int i;
            // Speed 4 cycle of 36 calls: left steps of 4 pixels at calls 6, 11, 15 and 18 reach
            // -16, and right steps at 24, 29, 33 and 36 bring the tower back. The gaps between
            // steps shrink, so each half speeds up toward its end.
            if (this.speed == 4) {
                if (this.stepIndex <= 5) {
                    ++this.stepIndex;
                } else if (this.stepIndex == 6) {
                    ++this.stepIndex;

                    for(i = 0; i < 5; ++i) {
                        if (this.blocks[i].state == 3 || this.blocks[i].state == 8 || this.blocks[i].state == 6 || this.blocks[i].state == 7) {
                            this.blocks[i].x -= this.speed;
                        }
                    }
                } else if (this.stepIndex <= 10) {
                    ++this.stepIndex;
                } else if (this.stepIndex == 11) {
                    ++this.stepIndex;

                    for(i = 0; i < 5; ++i) {
                        if (this.blocks[i].state == 3 || this.blocks[i].state == 8 || this.blocks[i].state == 6 || this.blocks[i].state == 7) {
                            this.blocks[i].x -= this.speed;
                        }
                    }
                } else if (this.stepIndex <= 14) {
                    ++this.stepIndex;
                } else if (this.stepIndex == 15) {
                    ++this.stepIndex;

                    for(i = 0; i < 5; ++i) {
                        if (this.blocks[i].state == 3 || this.blocks[i].state == 8 || this.blocks[i].state == 6 || this.blocks[i].state == 7) {
                            this.blocks[i].x -= this.speed;
                        }
                    }
                } else if (this.stepIndex <= 17) {
                    ++this.stepIndex;
                } else if (this.stepIndex == 18) {
                    ++this.stepIndex;

                    for(i = 0; i < 5; ++i) {
                        if (this.blocks[i].state == 3 || this.blocks[i].state == 8 || this.blocks[i].state == 6 || this.blocks[i].state == 7) {
                            this.blocks[i].x -= this.speed;
                        }
                    }
                } else if (this.stepIndex <= 23) {
                    ++this.stepIndex;
                } else if (this.stepIndex == 24) {
                    ++this.stepIndex;

                    for(i = 0; i < 5; ++i) {
                        if (this.blocks[i].state == 3 || this.blocks[i].state == 8 || this.blocks[i].state == 6 || this.blocks[i].state == 7) {
                            this.blocks[i].x += this.speed;
                        }
                    }
                } else if (this.stepIndex <= 28) {
                    ++this.stepIndex;
                } else if (this.stepIndex == 29) {
                    ++this.stepIndex;

                    for(i = 0; i < 5; ++i) {
                        if (this.blocks[i].state == 3 || this.blocks[i].state == 8 || this.blocks[i].state == 6 || this.blocks[i].state == 7) {
                            this.blocks[i].x += this.speed;
                        }
                    }
                } else if (this.stepIndex <= 32) {
                    ++this.stepIndex;
                } else if (this.stepIndex == 33) {
                    ++this.stepIndex;

                    for(i = 0; i < 5; ++i) {
                        if (this.blocks[i].state == 3 || this.blocks[i].state == 8 || this.blocks[i].state == 6 || this.blocks[i].state == 7) {
                            this.blocks[i].x += this.speed;
                        }
                    }
                } else if (this.stepIndex <= 35) {
                    ++this.stepIndex;
                } else if (this.stepIndex == 36) {
                    this.stepIndex = 1;

                    for(i = 0; i < 5; ++i) {
                        if (this.blocks[i].state == 3 || this.blocks[i].state == 8 || this.blocks[i].state == 6 || this.blocks[i].state == 7) {
                            this.blocks[i].x += this.speed;
                        }
                    }
                }
            } else if (this.speed == 6) {
                // Speed 6 cycle of 55 calls: six left steps of 6 pixels, at calls 7, 13, 18, 22,
                // 25 and 27, reach -36. Six right steps, at 34, 40, 45, 49, 52 and 55, return to
                // 0.
                if (this.stepIndex <= 6) {
                    ++this.stepIndex;
                } else if (this.stepIndex == 7) {
                    ++this.stepIndex;

                    for(i = 0; i < 5; ++i) {
                        if (this.blocks[i].state == 3 || this.blocks[i].state == 8 || this.blocks[i].state == 6 || this.blocks[i].state == 7) {
                            this.blocks[i].x -= this.speed;
                        }
                    }
                } else if (this.stepIndex <= 12) {
                    ++this.stepIndex;
                } else if (this.stepIndex == 13) {
                    ++this.stepIndex;

                    for(i = 0; i < 5; ++i) {
                        if (this.blocks[i].state == 3 || this.blocks[i].state == 8 || this.blocks[i].state == 6 || this.blocks[i].state == 7) {
                            this.blocks[i].x -= this.speed;
                        }
                    }
                } else if (this.stepIndex <= 17) {
                    ++this.stepIndex;
                } else if (this.stepIndex == 18) {
                    ++this.stepIndex;

                    for(i = 0; i < 5; ++i) {
                        if (this.blocks[i].state == 3 || this.blocks[i].state == 8 || this.blocks[i].state == 6 || this.blocks[i].state == 7) {
                            this.blocks[i].x -= this.speed;
                        }
                    }
                } else if (this.stepIndex <= 21) {
                    ++this.stepIndex;
                } else if (this.stepIndex == 22) {
                    ++this.stepIndex;

                    for(i = 0; i < 5; ++i) {
                        if (this.blocks[i].state == 3 || this.blocks[i].state == 8 || this.blocks[i].state == 6 || this.blocks[i].state == 7) {
                            this.blocks[i].x -= this.speed;
                        }
                    }
                } else if (this.stepIndex <= 24) {
                    ++this.stepIndex;
                } else if (this.stepIndex == 25) {
                    ++this.stepIndex;

                    for(i = 0; i < 5; ++i) {
                        if (this.blocks[i].state == 3 || this.blocks[i].state == 8 || this.blocks[i].state == 6 || this.blocks[i].state == 7) {
                            this.blocks[i].x -= this.speed;
                        }
                    }
                } else if (this.stepIndex <= 26) {
                    ++this.stepIndex;
                } else if (this.stepIndex == 27) {
                    ++this.stepIndex;

                    for(i = 0; i < 5; ++i) {
                        if (this.blocks[i].state == 3 || this.blocks[i].state == 8 || this.blocks[i].state == 6 || this.blocks[i].state == 7) {
                            this.blocks[i].x -= this.speed;
                        }
                    }
                } else if (this.stepIndex <= 33) {
                    ++this.stepIndex;
                } else if (this.stepIndex == 34) {
                    ++this.stepIndex;

                    for(i = 0; i < 5; ++i) {
                        if (this.blocks[i].state == 3 || this.blocks[i].state == 8 || this.blocks[i].state == 6 || this.blocks[i].state == 7) {
                            this.blocks[i].x += this.speed;
                        }
                    }
                } else if (this.stepIndex <= 39) {
                    ++this.stepIndex;
                } else if (this.stepIndex == 40) {
                    ++this.stepIndex;

                    for(i = 0; i < 5; ++i) {
                        if (this.blocks[i].state == 3 || this.blocks[i].state == 8 || this.blocks[i].state == 6 || this.blocks[i].state == 7) {
                            this.blocks[i].x += this.speed;
                        }
                    }
                } else if (this.stepIndex <= 44) {
                    ++this.stepIndex;
                } else if (this.stepIndex == 45) {
                    ++this.stepIndex;

                    for(i = 0; i < 5; ++i) {
                        if (this.blocks[i].state == 3 || this.blocks[i].state == 8 || this.blocks[i].state == 6 || this.blocks[i].state == 7) {
                            this.blocks[i].x += this.speed;
                        }
                    }
                } else if (this.stepIndex <= 48) {
                    ++this.stepIndex;
                } else if (this.stepIndex == 49) {
                    ++this.stepIndex;

                    for(i = 0; i < 5; ++i) {
                        if (this.blocks[i].state == 3 || this.blocks[i].state == 8 || this.blocks[i].state == 6 || this.blocks[i].state == 7) {
                            this.blocks[i].x += this.speed;
                        }
                    }
                } else if (this.stepIndex <= 51) {
                    ++this.stepIndex;
                } else if (this.stepIndex == 52) {
                    ++this.stepIndex;

                    for(i = 0; i < 5; ++i) {
                        if (this.blocks[i].state == 3 || this.blocks[i].state == 8 || this.blocks[i].state == 6 || this.blocks[i].state == 7) {
                            this.blocks[i].x += this.speed;
                        }
                    }
                } else if (this.stepIndex <= 54) {
                    ++this.stepIndex;
                } else if (this.stepIndex == 55) {
                    // Same reset as in the other tables; the next cycle starts at 1 whatever the
                    // speed is by then.
                    this.stepIndex = 1;

                    for(i = 0; i < 5; ++i) {
                        if (this.blocks[i].state == 3 || this.blocks[i].state == 8 || this.blocks[i].state == 6 || this.blocks[i].state == 7) {
                            this.blocks[i].x += this.speed;
                        }
                    }
                }
            } else if (this.speed == 8) {
                // Speed 8 cycle of 86 calls: eight left steps of 8 pixels, at calls 9, 17, 24, 29,
                // 33, 36, 38 and 41, reach -64. Eight right steps, at 50, 58, 65, 71, 76, 80, 83
                // and 86, return to 0.
                if (this.stepIndex <= 8) {
                    ++this.stepIndex;
                } else if (this.stepIndex == 9) {
                    ++this.stepIndex;

                    for(i = 0; i < 5; ++i) {
                        if (this.blocks[i].state == 3 || this.blocks[i].state == 8 || this.blocks[i].state == 6 || this.blocks[i].state == 7) {
                            this.blocks[i].x -= this.speed;
                        }
                    }
                } else if (this.stepIndex <= 16) {
                    ++this.stepIndex;
                } else if (this.stepIndex == 17) {
                    ++this.stepIndex;

                    for(i = 0; i < 5; ++i) {
                        if (this.blocks[i].state == 3 || this.blocks[i].state == 8 || this.blocks[i].state == 6 || this.blocks[i].state == 7) {
                            this.blocks[i].x -= this.speed;
                        }
                    }
                } else if (this.stepIndex <= 23) {
                    ++this.stepIndex;
                } else if (this.stepIndex == 24) {
                    ++this.stepIndex;

                    for(i = 0; i < 5; ++i) {
                        if (this.blocks[i].state == 3 || this.blocks[i].state == 8 || this.blocks[i].state == 6 || this.blocks[i].state == 7) {
                            this.blocks[i].x -= this.speed;
                        }
                    }
                } else if (this.stepIndex <= 28) {
                    ++this.stepIndex;
                } else if (this.stepIndex == 29) {
                    ++this.stepIndex;

                    for(i = 0; i < 5; ++i) {
                        if (this.blocks[i].state == 3 || this.blocks[i].state == 8 || this.blocks[i].state == 6 || this.blocks[i].state == 7) {
                            this.blocks[i].x -= this.speed;
                        }
                    }
                } else if (this.stepIndex <= 32) {
                    ++this.stepIndex;
                } else if (this.stepIndex == 33) {
                    ++this.stepIndex;

                    for(i = 0; i < 5; ++i) {
                        if (this.blocks[i].state == 3 || this.blocks[i].state == 8 || this.blocks[i].state == 6 || this.blocks[i].state == 7) {
                            this.blocks[i].x -= this.speed;
                        }
                    }
                } else if (this.stepIndex <= 35) {
                    ++this.stepIndex;
                } else if (this.stepIndex == 36) {
                    ++this.stepIndex;

                    for(i = 0; i < 5; ++i) {
                        if (this.blocks[i].state == 3 || this.blocks[i].state == 8 || this.blocks[i].state == 6 || this.blocks[i].state == 7) {
                            this.blocks[i].x -= this.speed;
                        }
                    }
                } else if (this.stepIndex <= 37) {
                    ++this.stepIndex;
                } else if (this.stepIndex == 38) {
                    ++this.stepIndex;

                    for(i = 0; i < 5; ++i) {
                        if (this.blocks[i].state == 3 || this.blocks[i].state == 8 || this.blocks[i].state == 6 || this.blocks[i].state == 7) {
                            this.blocks[i].x -= this.speed;
                        }
                    }
                } else if (this.stepIndex <= 40) {
                    ++this.stepIndex;
                } else if (this.stepIndex == 41) {
                    ++this.stepIndex;

                    for(i = 0; i < 5; ++i) {
                        if (this.blocks[i].state == 3 || this.blocks[i].state == 8 || this.blocks[i].state == 6 || this.blocks[i].state == 7) {
                            this.blocks[i].x -= this.speed;
                        }
                    }
                } else if (this.stepIndex <= 49) {
                    ++this.stepIndex;
                } else if (this.stepIndex == 50) {
                    ++this.stepIndex;

                    for(i = 0; i < 5; ++i) {
                        if (this.blocks[i].state == 3 || this.blocks[i].state == 8 || this.blocks[i].state == 6 || this.blocks[i].state == 7) {
                            this.blocks[i].x += this.speed;
                        }
                    }
                } else if (this.stepIndex <= 57) {
                    ++this.stepIndex;
                } else if (this.stepIndex == 58) {
                    ++this.stepIndex;

                    for(i = 0; i < 5; ++i) {
                        if (this.blocks[i].state == 3 || this.blocks[i].state == 8 || this.blocks[i].state == 6 || this.blocks[i].state == 7) {
                            this.blocks[i].x += this.speed;
                        }
                    }
                } else if (this.stepIndex <= 64) {
                    ++this.stepIndex;
                } else if (this.stepIndex == 65) {
                    ++this.stepIndex;

                    for(i = 0; i < 5; ++i) {
                        if (this.blocks[i].state == 3 || this.blocks[i].state == 8 || this.blocks[i].state == 6 || this.blocks[i].state == 7) {
                            this.blocks[i].x += this.speed;
                        }
                    }
                } else if (this.stepIndex <= 70) {
                    ++this.stepIndex;
                } else if (this.stepIndex == 71) {
                    ++this.stepIndex;

                    for(i = 0; i < 5; ++i) {
                        if (this.blocks[i].state == 3 || this.blocks[i].state == 8 || this.blocks[i].state == 6 || this.blocks[i].state == 7) {
                            this.blocks[i].x += this.speed;
                        }
                    }
                } else if (this.stepIndex <= 75) {
                    ++this.stepIndex;
                } else if (this.stepIndex == 76) {
                    ++this.stepIndex;

                    for(i = 0; i < 5; ++i) {
                        if (this.blocks[i].state == 3 || this.blocks[i].state == 8 || this.blocks[i].state == 6 || this.blocks[i].state == 7) {
                            this.blocks[i].x += this.speed;
                        }
                    }
                } else if (this.stepIndex <= 79) {
                    ++this.stepIndex;
                } else if (this.stepIndex == 80) {
                    ++this.stepIndex;

                    for(i = 0; i < 5; ++i) {
                        if (this.blocks[i].state == 3 || this.blocks[i].state == 8 || this.blocks[i].state == 6 || this.blocks[i].state == 7) {
                            this.blocks[i].x += this.speed;
                        }
                    }
                } else if (this.stepIndex <= 82) {
                    ++this.stepIndex;
                } else if (this.stepIndex == 83) {
                    ++this.stepIndex;

                    for(i = 0; i < 5; ++i) {
                        if (this.blocks[i].state == 3 || this.blocks[i].state == 8 || this.blocks[i].state == 6 || this.blocks[i].state == 7) {
                            this.blocks[i].x += this.speed;
                        }
                    }
                } else if (this.stepIndex <= 85) {
                    ++this.stepIndex;
                } else if (this.stepIndex == 86) {
                    this.stepIndex = 1;

                    for(i = 0; i < 5; ++i) {
                        if (this.blocks[i].state == 3 || this.blocks[i].state == 8 || this.blocks[i].state == 6 || this.blocks[i].state == 7) {
                            this.blocks[i].x += this.speed;
                        }
                    }
                }
            }

        }
    }

    /**
     * Drops the references to the pieces, images and sprites so they can be collected. After this,
     * render and updateStack would fail on the cleared fields, so it belongs only after the loop
     * has stopped, as on the game-over path in run.
     */
    public final void releaseResources() {
        if (this.base != null) {
            this.base = null;
        }

        // Each block's sprite is cleared before the block itself, because it can only be reached
        // through the block.
        for(int i = 0; i < 5; ++i) {
            this.blocks[i].sprite = null;
            this.blocks[i] = null;
        }

        // The backdrop images are cleared before the backdrop reference, because reading them
        // through a null backdrop would throw. The rope, sparkle, clouds and effects below follow
        // the same child-first order.
        if (this.backdrop.topImage != null) {
            this.backdrop.topImage = null;
        }

        if (this.backdrop.bottomImage != null) {
            this.backdrop.bottomImage = null;
        }

        if (this.backdrop != null) {
            this.backdrop = null;
        }

        this.sprites = null;
        if (this.rope.ropeImage != null) {
            this.rope.ropeImage = null;
        }

        this.rope = null;
        if (this.tally.lightSprite != null) {
            this.tally.lightSprite = null;
        }

        if (this.tally.starSprite != null) {
            this.tally.starSprite = null;
        }

        this.tally = null;
        if (this.clouds.cloudImage1 != null) {
            this.clouds.cloudImage1 = null;
        }

        if (this.clouds.cloudImage2 != null) {
            this.clouds.cloudImage2 = null;
        }

        this.clouds = null;
        // The effect sprites and both item sets are cleared before effects itself, the last
        // reference this method drops.
        if (this.effects.primarySprite != null) {
            this.effects.primarySprite = null;
        }

        if (this.effects.secondarySprite != null) {
            this.effects.secondarySprite = null;
        }

        if (this.effects.phaseOneItems != null) {
            this.effects.phaseOneItems = null;
        }

        if (this.effects.phaseTwoItems != null) {
            this.effects.phaseTwoItems = null;
        }

        this.effects = null;
    }
}
