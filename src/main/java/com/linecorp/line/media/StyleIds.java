/*
 * Groups int style constants named by letter, some with 0 and 1 suffixes. No method or shared
 * state links them, and each value is read on its own. Static final ints with constant
 * initializers are inlined by javac, so an edited value reaches only code that is recompiled.
 * Values ascend within each naming group, but declaration order is not numeric order: the
 * lowercase groups are declared after the uppercase ones yet hold smaller base values.
 */
package com.linecorp.line.media;

public final class StyleIds {
  /**
   * Uppercase base values ascend, with gaps, from 2131951865 here to 2131952115 at styleIdZ.
   * styleIdA is exactly one above styleIdLowerZ (2131951864), so the lowercase and uppercase base
   * groups form one ascending run when the lowercase group is read first.
   */
  public static final int styleIdA = 2131951865;
  /**
   * The uppercase 0 series climbs from 2131953218 to 2131953387 at styleIdZ0. It sits wholly above
   * the lowercase 0 series, whose top value is styleIdLowerZ0 at 2131953214.
   */
  public static final int styleIdA0 = 2131953218;
  /**
   * Among the uppercase 1 variants there are only styleIdA1 and styleIdB1. At 2131956631 and
   * 2131956660 they lie above every lowercase 1 value, whose maximum is styleIdLowerZ1 at
   * 2131956594.
   */
  public static final int styleIdA1 = 2131956631;
  public static final int styleIdB = 2131951866;
  public static final int styleIdB0 = 2131953219;
  public static final int styleIdB1 = 2131956660;
  public static final int styleIdC = 2131951867;
  public static final int styleIdC0 = 2131953220;
  public static final int styleIdD = 2131951868;
  public static final int styleIdD0 = 2131953232;
  public static final int styleIdE = 2131951869;
  public static final int styleIdE0 = 2131953251;
  public static final int styleIdF = 2131951870;
  public static final int styleIdF0 = 2131953252;
  public static final int styleIdG = 2131951873;
  public static final int styleIdG0 = 2131953254;
  public static final int styleIdH = 2131951874;
  public static final int styleIdH0 = 2131953255;
  public static final int styleIdI = 2131951878;
  public static final int styleIdI0 = 2131953256;
  public static final int styleIdJ = 2131951879;
  public static final int styleIdJ0 = 2131953257;
  public static final int styleIdK = 2131951880;
  public static final int styleIdK0 = 2131953258;
  /**
   * The base series jumps here from 2131951880 to 2131951972, so adjacent letters do not have
   * adjacent numbers: styleIdK plus 1 is 2131951881, not styleIdL.
   */
  public static final int styleIdL = 2131951972;
  public static final int styleIdL0 = 2131953259;
  public static final int styleIdM = 2131951973;
  public static final int styleIdM0 = 2131953294;
  public static final int styleIdN = 2131951988;
  public static final int styleIdN0 = 2131953295;
  public static final int styleIdO = 2131951990;
  public static final int styleIdO0 = 2131953296;
  public static final int styleIdP = 2131951992;
  public static final int styleIdP0 = 2131953297;
  public static final int styleIdQ = 2131951998;
  public static final int styleIdQ0 = 2131953300;
  public static final int styleIdR = 2131952002;
  public static final int styleIdR0 = 2131953301;
  public static final int styleIdS = 2131952004;
  public static final int styleIdS0 = 2131953302;
  public static final int styleIdT = 2131952006;
  public static final int styleIdT0 = 2131953303;
  public static final int styleIdU = 2131952007;
  public static final int styleIdU0 = 2131953351;
  public static final int styleIdV = 2131952008;
  public static final int styleIdV0 = 2131953376;
  public static final int styleIdW = 2131952013;
  public static final int styleIdW0 = 2131953377;
  public static final int styleIdX = 2131952051;
  public static final int styleIdX0 = 2131953381;
  public static final int styleIdY = 2131952111;
  public static final int styleIdY0 = 2131953384;
  public static final int styleIdZ = 2131952115;
  public static final int styleIdZ0 = 2131953387;
  /**
   * Each lowercase letter has three values: a base, a 0 variant and a 1 variant, and each series
   * ascends by letter. The base series runs from 2131951733 to 2131951864, below every uppercase
   * base value.
   */
  public static final int styleIdLowerA = 2131951733;
  public static final int styleIdLowerA0 = 2131952322;
  /**
   * styleIdLowerA1, at 2131953388, is one above styleIdZ0 (2131953387), so the lowercase 1 series
   * starts right where the uppercase 0 series ends.
   */
  public static final int styleIdLowerA1 = 2131953388;
  public static final int styleIdLowerB = 2131951767;
  public static final int styleIdLowerB0 = 2131952358;
  public static final int styleIdLowerB1 = 2131953390;
  public static final int styleIdLowerC = 2131951803;
  public static final int styleIdLowerC0 = 2131952361;
  public static final int styleIdLowerC1 = 2131953400;
  public static final int styleIdLowerD = 2131951805;
  public static final int styleIdLowerD0 = 2131952394;
  public static final int styleIdLowerD1 = 2131953402;
  public static final int styleIdLowerE = 2131951813;
  public static final int styleIdLowerE0 = 2131952578;
  public static final int styleIdLowerE1 = 2131953415;
  public static final int styleIdLowerF = 2131951838;
  public static final int styleIdLowerF0 = 2131952587;
  public static final int styleIdLowerF1 = 2131953418;
  public static final int styleIdLowerG = 2131951839;
  public static final int styleIdLowerG0 = 2131952762;
  public static final int styleIdLowerG1 = 2131953436;
  public static final int styleIdLowerH = 2131951840;
  public static final int styleIdLowerH0 = 2131952764;
  public static final int styleIdLowerH1 = 2131953437;
  public static final int styleIdLowerI = 2131951842;
  public static final int styleIdLowerI0 = 2131952765;
  public static final int styleIdLowerI1 = 2131953465;
  public static final int styleIdLowerJ = 2131951843;
  public static final int styleIdLowerJ0 = 2131952778;
  public static final int styleIdLowerJ1 = 2131953466;
  public static final int styleIdLowerK = 2131951844;
  public static final int styleIdLowerK0 = 2131952784;
  public static final int styleIdLowerK1 = 2131953467;
  public static final int styleIdLowerL = 2131951845;
  public static final int styleIdLowerL0 = 2131953015;
  public static final int styleIdLowerL1 = 2131953472;
  public static final int styleIdLowerM = 2131951846;
  public static final int styleIdLowerM0 = 2131953030;
  public static final int styleIdLowerM1 = 2131953474;
  public static final int styleIdLowerN = 2131951847;
  public static final int styleIdLowerN0 = 2131953068;
  public static final int styleIdLowerN1 = 2131953475;
  public static final int styleIdLowerO = 2131951848;
  public static final int styleIdLowerO0 = 2131953084;
  public static final int styleIdLowerO1 = 2131953476;
  public static final int styleIdLowerP = 2131951849;
  public static final int styleIdLowerP0 = 2131953087;
  public static final int styleIdLowerP1 = 2131953479;
  public static final int styleIdLowerQ = 2131951851;
  public static final int styleIdLowerQ0 = 2131953194;
  public static final int styleIdLowerQ1 = 2131953481;
  public static final int styleIdLowerR = 2131951852;
  public static final int styleIdLowerR0 = 2131953195;
  /**
   * Gaps widen in the lowercase 1 series from here. styleIdLowerQ1 is 2131953481 and
   * styleIdLowerR1 is 2131953901, a step of 420, and the step between styleIdLowerX1 and
   * styleIdLowerY1 reaches 1441.
   */
  public static final int styleIdLowerR1 = 2131953901;
  public static final int styleIdLowerS = 2131951853;
  public static final int styleIdLowerS0 = 2131953196;
  public static final int styleIdLowerS1 = 2131954180;
  public static final int styleIdLowerT = 2131951854;
  public static final int styleIdLowerT0 = 2131953200;
  public static final int styleIdLowerT1 = 2131954424;
  public static final int styleIdLowerU = 2131951855;
  public static final int styleIdLowerU0 = 2131953206;
  public static final int styleIdLowerU1 = 2131954563;
  public static final int styleIdLowerV = 2131951856;
  public static final int styleIdLowerV0 = 2131953208;
  public static final int styleIdLowerV1 = 2131954623;
  public static final int styleIdLowerW = 2131951857;
  public static final int styleIdLowerW0 = 2131953210;
  public static final int styleIdLowerW1 = 2131954986;
  public static final int styleIdLowerX = 2131951858;
  public static final int styleIdLowerX0 = 2131953211;
  public static final int styleIdLowerX1 = 2131955070;
  public static final int styleIdLowerY = 2131951859;
  public static final int styleIdLowerY0 = 2131953212;
  public static final int styleIdLowerY1 = 2131956511;
  public static final int styleIdLowerZ = 2131951864;
  public static final int styleIdLowerZ0 = 2131953214;
  public static final int styleIdLowerZ1 = 2131956594;

  /**
   * The constructor does nothing and instances carry no fields, so every value is read through the
   * class name.
   */
  public StyleIds() {
  }
}
