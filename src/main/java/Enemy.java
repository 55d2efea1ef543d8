/*
 * Drives one sprite either around a fixed closed loop, with moveAlongPath, or down the screen onto
 * another enemy or the jumper, with chaseEnemy and chasePlayer. The chase methods drop the sprite
 * by lineHeight on each call. When it enters a narrow band just above its target,
 * chooseStateForEnemy or chooseStateForPlayer sets the integer state from the horizontal offset,
 * and that state decides whether it lands on top, brushes past, wobbles sideways or keeps falling.
 * placeAt has to run before reuse, because it moves the enemy to the rope and resets state and
 * both step counters. Screen widths above 220 use 42-pixel frames with margins of 30 and 15;
 * smaller screens use 30-pixel frames with margins of 22 or 20 and 11.
 */
import java.io.IOException;

import javax.microedition.lcdui.game.Sprite;

/**
 * x and y are kept apart from the sprite's own position: no method here calls setPosition, and
 * every move method changes only these fields plus the sprite's frame and transform.
 */
public final class Enemy {
    public Sprite sprite;

    public boolean active = false;
    public int x;
    public int y;
    /**
     * Codes used by the chase methods. 1 is set on construction and by placeAt. 2 falls and may
     * choose a new state. 3 is snapped on top of the target. 4 and 5 brush past to the left or
     * right. 6 and 7 run the four-step wobbles. 8 is set when a wobble ends.
     */
    public int state;
    /**
     * Advances 0 to 3 only while state is 6. Once it reaches 4, both chase methods take their
     * early branch on every later call until placeAt sets it back to 0.
     */
    private int jumpStep = 0; //Sequence of jumping step
    /**
     * Advances 0 to 3 only while state is 7. Reaching 4 has the same blocking effect in the chase
     * guards as jumpStep reaching 4.
     */
    private int slideStep = 0; //Sequence of sliding step
    private BackgroundLayout config;
    private GameSprites resources;
    public int counter;
    public boolean finished;
    private Midlet midlet;

    /**
     * Picks the sheet by screen width. Above 220 the yellow tower image is cut into 42x42 frames
     * with towerFrames; otherwise the small image is cut into 30x30 frames with sparkFrames.
     * active stays false until placeAt.
     */
    public Enemy(GameSprites resources, BackgroundLayout config, Midlet midlet) throws IOException {
        this.midlet = midlet;
        this.resources = resources;
        this.config = config;
        state = 1;

        if (config.width > 220) {
            this.sprite = new Sprite(resources.getYellowTowerImage(), 42, 42);
            this.sprite.setFrameSequence(resources.towerFrames);
        }
        else {
            this.sprite = new Sprite(resources.getSmallYellowTowerImage(), 30, 30);
            this.sprite.setFrameSequence(resources.sparkFrames);
        }
    }

    /**
     * Copies the rope's coordinates rather than keeping a reference, so later rope movement does
     * not move this enemy.
     */
    public final void placeAt(Rope rope) {
        x = rope.ropeX;
        y = rope.ropeY;

        // Sets towerFrames whatever the width, so on small screens it replaces the sparkFrames
        // sequence chosen in the constructor.
        sprite.setFrameSequence(resources.towerFrames);
        state = 1;
        active = true;

        // Both counters must go back to 0 here, or a value of 4 left from an earlier wobble would
        // push every chase call into its early branch straight away.
        jumpStep = 0;
        slideStep = 0;
    }

    /**
     * Advances one step per call along a closed loop by finding the current (x, y) among exact
     * waypoints built from buttonWidth, rowHeight, spacing and textSize, then jumping to the next
     * waypoint. If the position matches no waypoint, nothing changes. With buttonWidth 100,
     * rowHeight 20, spacing 4 and textSize 10, the path starts (100,24), (90,24), (80,28),
     * (70,32), (65,38), (60,50), and then runs down x = 60 to the bottom at y = 88.
     */
    public final void moveAlongPath() {
        //Left side of the loop, moving down
        if (x == config.buttonWidth && y == config.rowHeight + config.spacing) {
            // Start and end point of the loop. TRANS_NONE clears the mirror applied along the
            // bottom, so the left side is drawn unflipped.
            sprite.setTransform(Sprite.TRANS_NONE);
            x = x - config.textSize;
            return;
        }
        if (x == config.buttonWidth - config.textSize && y == config.rowHeight + config.spacing) {
            // Frame 1 is used on the shallow diagonal steps of one textSize by one spacing; frame
            // 2 below is used on the steeper half-width steps.
            sprite.setFrame(1);
            x = x - config.textSize;
            y = y + config.spacing;
            return;
        }
        if (x == config.buttonWidth - 2 * config.textSize && y == config.rowHeight + 2 * config.spacing) {
            x = x - config.textSize;
            y = y + config.spacing;
            return;
        }
        if (x == config.buttonWidth - 3 * config.textSize && y == config.rowHeight + 3 * config.spacing) {
            // Half steps use integer division (textSize / 2, 3 * spacing / 2). The following
            // waypoint tests are written with the same divided expressions, so the position this
            // step produces is the one tested next.
            x = x - config.textSize / 2;
            y = y + 3 * config.spacing / 2;
            return;
        }
        if (x == config.buttonWidth - 3 * config.textSize - config.textSize / 2 && y == config.rowHeight + 3 * config.spacing + 3 * config.spacing / 2) {
            sprite.setFrame(2);
            x = x - config.textSize / 2;
            y = y + 3 * config.spacing;
            return;
        }
        // Vertical stretch at x = buttonWidth - 4 * textSize, taken in steps of 3 * spacing / 2
        // until the curve turns back inward.
        if (x == config.buttonWidth - 4 * config.textSize && y == config.rowHeight + 6 * config.spacing + 3 * config.spacing / 2) {
            y = y + 3 * config.spacing / 2;
            return;
        }
        if (x == config.buttonWidth - 4 * config.textSize && y == config.rowHeight + 9 * config.spacing) {
            y = y + 3 * config.spacing / 2;
            return;
        }
        if (x == config.buttonWidth - 4 * config.textSize && y == config.rowHeight + 9 * config.spacing + 3 * config.spacing / 2) {
            sprite.setFrame(1);
            x = x + config.textSize / 2;
            y = y + 3 * config.spacing;
            return;
        }
        if (x == config.buttonWidth - 3 * config.textSize - config.textSize / 2 && y == config.rowHeight + 12 * config.spacing + 3 * config.spacing / 2) {
            x = x + config.textSize / 2;
            y = y + 3 * config.spacing / 2;
            return;
        }
        if (x == config.buttonWidth - 3 * config.textSize && y == config.rowHeight + 15 * config.spacing) {
            x = x + config.textSize;
            y = y + config.spacing;
            return;
        }
        if (x == config.buttonWidth - 2 * config.textSize && y == config.rowHeight + 16 * config.spacing) {
            // Frame 0 is used where the path runs nearly level into the bottom edge.
            sprite.setFrame(0);
            x = x + config.textSize;
            y = y + config.spacing;
            return;
        }

        //Along the bottom of the loop
        if (x == config.buttonWidth - config.textSize && y == config.rowHeight + 17 * config.spacing) {
            // Mirroring starts at the bottom and is left on for the whole right side, until the
            // start waypoint resets it.
            sprite.setTransform(Sprite.TRANS_MIRROR);
            x = x + config.textSize;
            return;
        }
        if (x == config.buttonWidth && y == config.rowHeight + 17 * config.spacing) {
            x = x + config.textSize;
            return;
        }

        //Right side of the loop, moving back up
        if (x == config.buttonWidth + config.textSize && y == config.rowHeight + 17 * config.spacing) {
            // The right side repeats the left side's offsets with x mirrored about buttonWidth and
            // y running back up from rowHeight + 17 * spacing.
            sprite.setFrame(1);
            x = x + config.textSize;
            y = y - config.spacing;
            return;
        }
        if (x == config.buttonWidth + 2 * config.textSize && y == config.rowHeight + 16 * config.spacing) {
            x = x + config.textSize;
            y = y - config.spacing;
            return;
        }
        if (x == config.buttonWidth + 3 * config.textSize && y == config.rowHeight + 15 * config.spacing) {
            x = x + config.textSize / 2;
            y = y - 3 * config.spacing / 2;
            return;
        }
        if (x == config.buttonWidth + 3 * config.textSize + config.textSize / 2 && y == config.rowHeight + 15 * config.spacing - 3 * config.spacing / 2) {
            sprite.setFrame(2);
            x = x + config.textSize / 2;
            y = y - 3 * config.spacing;
            return;
        }
        if (x == config.buttonWidth + 4 * config.textSize && y == config.rowHeight + 12 * config.spacing - 3 * config.spacing / 2) {
            y = y - 3 * config.spacing / 2;
            return;
        }
        if (x == config.buttonWidth + 4 * config.textSize && y == config.rowHeight + 9 * config.spacing) {
            y = y - 3 * config.spacing / 2;
            return;
        }
        if (x == config.buttonWidth + 4 * config.textSize && y == config.rowHeight + 9 * config.spacing - 3 * config.spacing / 2) {
            sprite.setFrame(1);
            x = x - config.textSize / 2;
            y = y - 3 * config.spacing;
            return;
        }
        if (x == config.buttonWidth + 4 * config.textSize - config.textSize / 2 && y == config.rowHeight + 6 * config.spacing - 3 * config.spacing / 2) {
            x = x - config.textSize / 2;
            y = y - 3 * config.spacing / 2;
            return;
        }
        if (x == config.buttonWidth + 3 * config.textSize && y == config.rowHeight + 3 * config.spacing) {
            x = x - config.textSize;
            y = y - config.spacing;
            return;
        }
        if (x == config.buttonWidth + 2 * config.textSize && y == config.rowHeight + 2 * config.spacing) {
            sprite.setFrame(0);
            x = x - config.textSize;
            y = y - config.spacing;
            return;
        }
        // The last step lands on (buttonWidth, rowHeight + spacing), which is the first waypoint,
        // so the next call starts another lap.
        if (x == config.buttonWidth + config.textSize && y == config.rowHeight + config.spacing)
            x = x - config.textSize;
    }

    /**
     * Falls toward enemy2 and decides what happens on contact. Above the band (more than
     * lineHeight + 30 over enemy2.y on large screens), it only falls. Inside the band, a state-2
     * enemy picks a new state once, and that state then drives falling, brushing or a wobble. Past
     * the band, or after a finished wobble, states 2, 4 and 5 keep falling and every other state
     * stays put.
     */
    public final void chaseEnemy(Enemy enemy2) {
        if (config.width > 220) {
            // Far above the target: drop one lineHeight and skip all contact logic for this call.
            if (this.y < enemy2.y - (config.lineHeight + 30)) {
                y = y + config.lineHeight;
                return;
            } else {
                // The first clause repeats the test that already failed above, so this guard
                // catches the enemy when it is below enemy2.y - 30, when either wobble has
                // finished, or when it is already brushing past in state 4 or 5.
                if (this.y < enemy2.y - (config.lineHeight + 30) || this.y > enemy2.y - 30 || jumpStep == 4 || slideStep == 4 || this.state == 4 || this.state == 5) {
                    if (this.state == 2) {
                        y = y + config.lineHeight;
                    } else if (this.state == 4) {
                        y = y + config.lineHeight;
                        sprite.nextFrame();
                    } else if (this.state == 5) {
                        y = y + config.lineHeight;
                        sprite.nextFrame();
                    }
                    return;
                }
                // Only state 2 chooses, so the choice is made once, on the first call inside the
                // band. The chooser may also snap y onto the target.
                if (this.state == 2) {
                    this.state = chooseStateForEnemy(enemy2);
                }

                // No overlap was found: keep falling and count a contact.
                if (this.state == 2) {
                    y = y + config.lineHeight;
                    midlet.myCanvas.contactCount++;
                } else if (this.state == 4) {
                    y = y + config.lineHeight;
                    this.sprite.setFrameSequence(resources.personFrames);
                    this.sprite.setTransform(Sprite.TRANS_MIRROR);
                    this.sprite.nextFrame();
                    midlet.myCanvas.contactCount++;
                } else if (this.state == 5) {
                    y = y + config.lineHeight;
                    this.sprite.setFrameSequence(resources.personFrames);
                    this.sprite.setTransform(Sprite.TRANS_NONE);
                    this.sprite.nextFrame();
                    midlet.myCanvas.contactCount++;
                } else if (state == 6) {
                    // Left wobble over four calls: x moves -1, -1, +1, +1, so it ends where it
                    // began, showing frames 2, 2, 1 and 0. The last step sets state 8 and jumpStep
                    // 4, after which the guard stops all further movement.
                    if (jumpStep == 0) {
                        x = x - 1;
                        sprite.setTransform(Sprite.TRANS_MIRROR);
                        sprite.setFrame(2);
                        jumpStep = 1;
                    } else if (jumpStep == 1) {
                        x = x - 1;
                        sprite.setTransform(Sprite.TRANS_MIRROR);
                        sprite.setFrame(2);
                        jumpStep = 2;
                    } else if (jumpStep == 2) {
                        x = x + 1;
                        sprite.setTransform(Sprite.TRANS_MIRROR);
                        sprite.setFrame(1);
                        jumpStep = 3;
                    } else if (jumpStep == 3) {
                        x = x + 1;
                        sprite.setFrame(0);
                        jumpStep = 4;
                        state = 8;
                    }
                } else if (state == 7) {
                    // Right wobble over four calls: x moves +1, +1, -1, -1, mirroring the left
                    // wobble unflipped, and it also ends in state 8.
                    if (slideStep == 0) {
                        x = x + 1;
                        sprite.setTransform(Sprite.TRANS_NONE);
                        sprite.setFrame(2);
                        slideStep = 1;
                    } else if (slideStep == 1) {
                        x = x + 1;
                        sprite.setTransform(Sprite.TRANS_NONE);
                        sprite.setFrame(2);
                        slideStep = 2;
                    } else if (slideStep == 2) {
                        x = x - 1;
                        sprite.setTransform(Sprite.TRANS_NONE);
                        sprite.setFrame(1);
                        slideStep = 3;
                    } else if (slideStep == 3) {
                        x = x - 1;
                        sprite.setFrame(0);
                        slideStep = 4;
                        state = 8;
                    }
                }
            }
        } else {
            // Small-screen copy of the logic above, using a 22-pixel margin in place of 30, to
            // match the 22 used by chooseStateForEnemy on small screens.
            if (this.y < enemy2.y - (config.lineHeight + 22)) {
                y = y + config.lineHeight;
                return;
            } else {
                if (this.y < enemy2.y - (config.lineHeight + 22) || this.y > enemy2.y - 22 || jumpStep == 4 || slideStep == 4 || this.state == 4 || this.state == 5) {
                    if (this.state == 2) {
                        y = y + config.lineHeight;
                    } else if (this.state == 4) {
                        y = y + config.lineHeight;
                        sprite.nextFrame();
                    } else if (this.state == 5) {
                        y = y + config.lineHeight;
                        sprite.nextFrame();
                    }
                    return;
                }
                if (this.state == 2) {
                    this.state = chooseStateForEnemy(enemy2);
                }

                if (this.state == 2) {
                    y = y + config.lineHeight;
                    midlet.myCanvas.contactCount++;
                } else if (this.state == 4) {
                    y = y + config.lineHeight;
                    this.sprite.setFrameSequence(resources.personFrames);
                    this.sprite.setTransform(Sprite.TRANS_MIRROR);
                    this.sprite.nextFrame();
                    midlet.myCanvas.contactCount++;
                } else if (this.state == 5) {
                    y = y + config.lineHeight;
                    this.sprite.setFrameSequence(resources.personFrames);
                    this.sprite.setTransform(Sprite.TRANS_NONE);
                    this.sprite.nextFrame();
                    midlet.myCanvas.contactCount++;
                } else if (state == 6) {
                    if (jumpStep == 0) {
                        x = x - 1;
                        sprite.setTransform(Sprite.TRANS_MIRROR);
                        sprite.setFrame(2);
                        jumpStep = 1;
                    } else if (jumpStep == 1) {
                        x = x - 1;
                        sprite.setTransform(Sprite.TRANS_MIRROR);
                        sprite.setFrame(2);
                        jumpStep = 2;
                    } else if (jumpStep == 2) {
                        x = x + 1;
                        sprite.setTransform(Sprite.TRANS_MIRROR);
                        sprite.setFrame(1);
                        jumpStep = 3;
                    } else if (jumpStep == 3) {
                        x = x + 1;
                        sprite.setFrame(0);
                        jumpStep = 4;
                        state = 8;
                    }
                } else if (state == 7) {
                    if (slideStep == 0) {
                        x = x + 1;
                        sprite.setTransform(Sprite.TRANS_NONE);
                        sprite.setFrame(2);
                        slideStep = 1;
                    } else if (slideStep == 1) {
                        x = x + 1;
                        sprite.setTransform(Sprite.TRANS_NONE);
                        sprite.setFrame(2);
                        slideStep = 2;
                    } else if (slideStep == 2) {
                        x = x - 1;
                        sprite.setTransform(Sprite.TRANS_NONE);
                        sprite.setFrame(1);
                        slideStep = 3;
                    } else if (slideStep == 3) {
                        x = x - 1;
                        sprite.setFrame(0);
                        slideStep = 4;
                        state = 8;
                    }
                }
            }
        }
    }

    /**
     * Same fall-and-contact logic as chaseEnemy, aimed at the jumper's posX and posY. The margin
     * is 30 on large screens and 20 on small ones.
     */
    public final void chasePlayer(Jumper jumper) {
        if (config.width > 220) {
            if (y < jumper.posY - (config.lineHeight + 30)) {
                y = y + config.lineHeight;
                return;
            } else {
                // Unlike chaseEnemy, this guard does not include states 4 and 5. Inside the band
                // those states run their branch below on every call, setting the person frame
                // sequence again and counting another contact each time.
                if (this.y < jumper.posY - (config.lineHeight + 30) || this.y > jumper.posY - 30 || jumpStep == 4 || slideStep == 4) {
                    if (state == 2) {
                        y = y + config.lineHeight;
                    } else if (state == 4) {
                        y = y + config.lineHeight;
                        sprite.nextFrame();
                    } else if (state == 5) {
                        y = y + config.lineHeight;
                        sprite.nextFrame();
                    }
                    return;
                }
                // The choice is made only from state 2. A state-3 enemy snapped on top of the
                // jumper matches no branch below, so it stays where it is while it remains inside
                // the band.
                if (this.state == 2) {
                    this.state = chooseStateForPlayer(jumper);
                }

                if (this.state == 2) {
                    y = y + config.lineHeight;
                    midlet.myCanvas.contactCount++;
                } else if (this.state == 4) {
                    y = y + config.lineHeight;
                    this.sprite.setFrameSequence(resources.personFrames);
                    this.sprite.setTransform(Sprite.TRANS_MIRROR);
                    this.sprite.nextFrame();
                    midlet.myCanvas.contactCount++;
                } else if (this.state == 5) {
                    y = y + config.lineHeight;
                    this.sprite.setFrameSequence(resources.personFrames);
                    this.sprite.setTransform(Sprite.TRANS_NONE);
                    this.sprite.nextFrame();
                    midlet.myCanvas.contactCount++;
                } else if (state == 6) {
                    if (jumpStep == 0) {
                        x = x - 1;
                        sprite.setTransform(Sprite.TRANS_MIRROR);
                        sprite.setFrame(2);
                        jumpStep = 1;
                    } else if (jumpStep == 1) {
                        x = x - 1;
                        sprite.setTransform(Sprite.TRANS_MIRROR);
                        sprite.setFrame(2);
                        jumpStep = 2;
                    } else if (jumpStep == 2) {
                        x = x + 1;
                        sprite.setTransform(Sprite.TRANS_MIRROR);
                        sprite.setFrame(1);
                        jumpStep = 3;
                    } else if (jumpStep == 3) {
                        x = x + 1;
                        sprite.setFrame(0);
                        jumpStep = 4;
                        state = 8;
                    }
                } else if (state == 7) {
                    if (slideStep == 0) {
                        x = x + 1;
                        sprite.setTransform(Sprite.TRANS_NONE);
                        sprite.setFrame(2);
                        slideStep = 1;
                    } else if (slideStep == 1) {
                        x = x + 1;
                        sprite.setTransform(Sprite.TRANS_NONE);
                        sprite.setFrame(2);
                        slideStep = 2;
                    } else if (slideStep == 2) {
                        x = x - 1;
                        sprite.setTransform(Sprite.TRANS_NONE);
                        sprite.setFrame(1);
                        slideStep = 3;
                    } else if (slideStep == 3) {
                        x = x - 1;
                        sprite.setFrame(0);
                        slideStep = 4;
                        state = 8;
                    }
                }
            }
        } else {
            // Small-screen copy with a margin of 20, matching the posY - 20 snap in
            // chooseStateForPlayer.
            if (y < jumper.posY - (config.lineHeight + 20)) {
                y = y + config.lineHeight;
                return;
            } else {
                if (this.y < jumper.posY - (config.lineHeight + 20) || this.y > jumper.posY - 20 || jumpStep == 4 || slideStep == 4) {
                    if (state == 2) {
                        y = y + config.lineHeight;
                    } else if (state == 4) {
                        y = y + config.lineHeight;
                        sprite.nextFrame();
                    } else if (state == 5) {
                        y = y + config.lineHeight;
                        sprite.nextFrame();
                    }
                    return;
                }
                if (this.state == 2) {
                    this.state = chooseStateForPlayer(jumper);
                }

                if (this.state == 2) {
                    y = y + config.lineHeight;
                    midlet.myCanvas.contactCount++;
                } else if (this.state == 4) {
                    y = y + config.lineHeight;
                    this.sprite.setFrameSequence(resources.personFrames);
                    this.sprite.setTransform(Sprite.TRANS_MIRROR);
                    this.sprite.nextFrame();
                    midlet.myCanvas.contactCount++;
                } else if (this.state == 5) {
                    y = y + config.lineHeight;
                    this.sprite.setFrameSequence(resources.personFrames);
                    this.sprite.setTransform(Sprite.TRANS_NONE);
                    this.sprite.nextFrame();
                    midlet.myCanvas.contactCount++;
                } else if (state == 6) {
                    if (jumpStep == 0) {
                        x = x - 1;
                        sprite.setTransform(Sprite.TRANS_MIRROR);
                        sprite.setFrame(2);
                        jumpStep = 1;
                    } else if (jumpStep == 1) {
                        x = x - 1;
                        sprite.setTransform(Sprite.TRANS_MIRROR);
                        sprite.setFrame(2);
                        jumpStep = 2;
                    } else if (jumpStep == 2) {
                        x = x + 1;
                        sprite.setTransform(Sprite.TRANS_MIRROR);
                        sprite.setFrame(1);
                        jumpStep = 3;
                    } else if (jumpStep == 3) {
                        x = x + 1;
                        sprite.setFrame(0);
                        jumpStep = 4;
                        state = 8;
                    }
                } else if (state == 7) {
                    if (slideStep == 0) {
                        x = x + 1;
                        sprite.setTransform(Sprite.TRANS_NONE);
                        sprite.setFrame(2);
                        slideStep = 1;
                    } else if (slideStep == 1) {
                        x = x + 1;
                        sprite.setTransform(Sprite.TRANS_NONE);
                        sprite.setFrame(2);
                        slideStep = 2;
                    } else if (slideStep == 2) {
                        x = x - 1;
                        sprite.setTransform(Sprite.TRANS_NONE);
                        sprite.setFrame(1);
                        slideStep = 3;
                    } else if (slideStep == 3) {
                        x = x - 1;
                        sprite.setFrame(0);
                        slideStep = 4;
                        state = 8;
                    }
                }
            }
        }
    }

    /**
     * Classifies the horizontal offset from the jumper. On large screens with posX = 100: x = 100
     * gives 3, x = 80 gives 4, x = 90 or 85 gives 6, x = 110 gives 7, x = 120 gives 5, and x = 70
     * or 130 gives 2. States 3, 6 and 7 also snap y to sit on the jumper, and state 3 resets the
     * frame to 0.
     */
    private int chooseStateForPlayer(Jumper jumper) {
        //Check if there's a player within the zone below enemy, choose what state
        if (config.width > 220) {
            // The x == posX test makes the range test redundant, so this case is exact alignment
            // only.
            if (this.x >= jumper.posX - 15 && this.x <= jumper.posX + 15 && this.x == jumper.posX) {
                y = jumper.posY - 30;
                sprite.setFrame(0);
                return 3;
            } else if (this.x > jumper.posX - 30 && this.x < jumper.posX - 15) {
                return 4;
            } else if (this.x > jumper.posX + 15 && this.x < jumper.posX + 30) {
                return 5;
            } else if (this.x >= jumper.posX - 15 && this.x < jumper.posX) {
                y = jumper.posY - 30;
                return 6;
            } else if (this.x <= jumper.posX + 15 && this.x > jumper.posX) {
                y = jumper.posY - 30;
                return 7;
            } else {
                return 2;
            }
        } else {
            // Small-screen zones use 11 and 22 pixels, and the snap height is 20.
            if (this.x >= jumper.posX - 11 && this.x <= jumper.posX + 11 && this.x == jumper.posX) {
                y = jumper.posY - 20;
                sprite.setFrame(0);
                return 3;
            } else if (this.x > jumper.posX - 22 && this.x < jumper.posX - 11) {
                return 4;
            } else if (this.x > jumper.posX + 11 && this.x < jumper.posX + 22) {
                return 5;
            } else if (this.x >= jumper.posX - 11 && this.x < jumper.posX) {
                y = jumper.posY - 20;
                return 6;
            } else if (this.x <= jumper.posX + 11 && this.x > jumper.posX) {
                y = jumper.posY - 20;
                return 7;
            } else {
                return 2;
            }
        }

    }

    /**
     * Same zone rules as chooseStateForPlayer, measured against the other enemy's x and y. The
     * snap puts this enemy 30 pixels (large) or 22 pixels (small) above enemy2.y.
     */
    private int chooseStateForEnemy(Enemy enemy2) {
        //Check if there's another enemy within the zone below this one, choose what state
        if (config.width > 220) {
            if (this.x >= enemy2.x - 15 && this.x <= enemy2.x + 15 && this.x == enemy2.x) {
                this.y = enemy2.y - 30;
                this.sprite.setFrame(0);
                return 3;
            } else if (this.x > enemy2.x - 30 && this.x < enemy2.x - 15) {
                return 4;
            } else if (this.x > enemy2.x + 15 && this.x < enemy2.x + 30) {
                return 5;
            } else if (this.x >= enemy2.x - 15 && this.x < enemy2.x) {
                this.y = enemy2.y - 30;
                return 6;
            } else if (this.x <= enemy2.x + 15 && this.x > enemy2.x) {
                this.y = enemy2.y - 30;
                return 7;
            } else {
                return 2;
            }
        } else {
            if (this.x >= enemy2.x - 11 && this.x <= enemy2.x + 11 && this.x == enemy2.x) {
                this.y = enemy2.y - 22;
                this.sprite.setFrame(0);
                return 3;
            } else if (this.x > enemy2.x - 22 && this.x < enemy2.x - 11) {
                return 4;
            } else if (this.x > enemy2.x + 11 && this.x < enemy2.x + 22) {
                return 5;
            } else if (this.x >= enemy2.x - 11 && this.x < enemy2.x) {
                this.y = enemy2.y - 22;
                return 6;
            } else if (this.x <= enemy2.x + 11 && this.x > enemy2.x) {
                this.y = enemy2.y - 22;
                return 7;
            } else {
                return 2;
            }
        }

    }
}
