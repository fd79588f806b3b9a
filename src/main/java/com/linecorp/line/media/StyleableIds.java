/*
 * Holds int position values and three int arrays, all assigned once in a static initializer rather
 * than as constant expressions. As blank finals they are not inlined by javac, and readers load
 * them when the class initializes. Each array lists its values in ascending order, so inserting an
 * entry shifts the position of every later entry.
 */
package com.linecorp.line.media;

public final class StyleableIds {
  public static final int styleableIndexA;
  public static final int styleableIndexB;
  public static final int styleableIndexC;
  public static final int styleableIndexLowerB;
  public static final int styleableIndexLowerC;
  public static final int styleableIndexLowerE;
  public static final int styleableIndexLowerF;
  public static final int styleableIndexLowerG;
  public static final int styleableIndexLowerH;
  public static final int styleableIndexLowerI;
  public static final int styleableIndexLowerJ;
  public static final int styleableIndexLowerK;
  public static final int styleableIndexLowerL;
  public static final int styleableIndexLowerM;
  public static final int styleableIndexLowerN;
  public static final int styleableIndexLowerO;
  public static final int styleableIndexLowerP;
  public static final int styleableIndexLowerQ;
  public static final int styleableIndexLowerR;
  public static final int styleableIndexLowerS;
  public static final int styleableIndexLowerT;
  public static final int styleableIndexLowerV;
  public static final int styleableIndexLowerW;
  public static final int styleableIndexLowerX;
  public static final int styleableIndexLowerY;
  public static final int styleableIndexLowerZ;
  /**
   * final fixes only these array references; the elements themselves can still be written.
   */
  public static final int[] attrIdPair;
  public static final int[] attrIdList;
  public static final int[] attrIdSubset;

  public StyleableIds() {
  }

  static {
    // Several positions repeat: styleableIndexLowerB, styleableIndexLowerE and
    // styleableIndexLowerV are all 0, and styleableIndexLowerC and styleableIndexLowerW are both
    // 1. Java requires each blank final to be assigned exactly once, so a new field does not
    // compile until it gets a line in this block.
    styleableIndexA = 5;
    styleableIndexB = 6;
    styleableIndexC = 7;
    styleableIndexLowerB = 0;
    styleableIndexLowerC = 1;
    styleableIndexLowerE = 0;
    styleableIndexLowerF = 10;
    styleableIndexLowerG = 22;
    styleableIndexLowerH = 25;
    styleableIndexLowerI = 26;
    styleableIndexLowerJ = 27;
    styleableIndexLowerK = 28;
    styleableIndexLowerL = 29;
    styleableIndexLowerM = 30;
    styleableIndexLowerN = 31;
    styleableIndexLowerO = 32;
    styleableIndexLowerP = 33;
    styleableIndexLowerQ = 34;
    styleableIndexLowerR = 35;
    styleableIndexLowerS = 36;
    // At 37, styleableIndexLowerT is the last valid position of the 38-entry attrIdList, where it
    // reads 2130969357; position 38 would throw ArrayIndexOutOfBoundsException.
    styleableIndexLowerT = 37;
    styleableIndexLowerV = 0;
    styleableIndexLowerW = 1;
    styleableIndexLowerX = 2;
    styleableIndexLowerY = 3;
    styleableIndexLowerZ = 4;
    attrIdPair = new int[] {2130968718, 2130969190};
    attrIdList = new int[] {
      2130968638, 2130968777, 2130968778, 2130968779, 2130968780, 2130968781, 2130968782, 2130968783,
      2130968784, 2130968785, 2130968786, 2130968787, 2130968788, 2130968789, 2130968790, 2130968791,
      2130968792, 2130968793, 2130968794, 2130968795, 2130968796, 2130968797, 2130968798, 2130968799,
      2130968800, 2130968928, 2130968929, 2130968931, 2130968936, 2130968937, 2130968938, 2130968939,
      2130968940, 2130968941, 2130968973, 2130969099, 2130969139, 2130969357
    };
    // With 8 entries, attrIdSubset accepts positions 0 to 7, such as styleableIndexA to
    // styleableIndexC (5 to 7), but not 10 or higher.
    attrIdSubset = new int[] {
      2130968970, 2130969062, 2130969196, 2130969333, 2130969334, 2130969335, 2130969369, 2130969370
    };
  }
}
