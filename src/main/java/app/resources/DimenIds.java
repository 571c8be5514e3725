/*
 * Holds int values in public static fields that are not final, so any code can reassign them and
 * readers get the current value at run time rather than a copy fixed at compile time. The abstract
 * modifier only blocks direct instantiation, and nothing here needs an instance.
 */
package app.resources;

public abstract class DimenIds {
    /**
     * The upper-case fields rise from 2131165677 to 2131166082, all above the plain lower-case
     * band. Several neighbours are consecutive, such as dimenUpperE, F and G at 2131166003,
     * 2131166004 and 2131166005, and dimenUpperJ through dimenUpperS at 2131166019 to 2131166028.
     */
    public static int dimenUpperA = 2131165677;
    public static int dimenUpperB = 2131165859;
    public static int dimenUpperC = 2131165866;
    public static int dimenUpperD = 2131165869;
    public static int dimenUpperE = 2131166003;
    public static int dimenUpperF = 2131166004;
    public static int dimenUpperG = 2131166005;
    public static int dimenUpperH = 2131166011;
    public static int dimenUpperI = 2131166014;
    public static int dimenUpperJ = 2131166019;
    public static int dimenUpperK = 2131166020;
    public static int dimenUpperL = 2131166021;
    public static int dimenUpperM = 2131166022;
    public static int dimenUpperN = 2131166023;
    public static int dimenUpperO = 2131166024;
    public static int dimenUpperP = 2131166025;
    public static int dimenUpperQ = 2131166026;
    public static int dimenUpperR = 2131166027;
    public static int dimenUpperS = 2131166028;
    public static int dimenUpperT = 2131166033;
    public static int dimenUpperU = 2131166034;
    public static int dimenUpperV = 2131166040;
    public static int dimenUpperW = 2131166041;
    public static int dimenUpperX = 2131166043;
    public static int dimenUpperY = 2131166081;
    public static int dimenUpperZ = 2131166082;
    /**
     * Lower-case fields alternate with their 0-suffixed partners, but the two belong to separate
     * ascending bands. Plain letters run from 2131165280 to 2131165471, below every upper-case
     * value, while the 0 fields run from 2131166084 to 2131166221, above dimenUpperZ.
     */
    public static int dimenLowerA = 2131165280;
    public static int dimenLowerA0 = 2131166084;
    public static int dimenLowerB = 2131165281;
    public static int dimenLowerB0 = 2131166088;
    public static int dimenLowerC = 2131165282;
    public static int dimenLowerC0 = 2131166089;
    public static int dimenLowerD = 2131165283;
    public static int dimenLowerD0 = 2131166090;
    public static int dimenLowerE = 2131165284;
    public static int dimenLowerE0 = 2131166102;
    public static int dimenLowerF = 2131165289;
    public static int dimenLowerF0 = 2131166103;
    public static int dimenLowerG = 2131165290;
    public static int dimenLowerG0 = 2131166104;
    public static int dimenLowerH = 2131165292;
    public static int dimenLowerH0 = 2131166105;
    public static int dimenLowerI = 2131165294;
    public static int dimenLowerI0 = 2131166106;
    public static int dimenLowerJ = 2131165297;
    public static int dimenLowerJ0 = 2131166127;
    public static int dimenLowerK = 2131165307;
    public static int dimenLowerK0 = 2131166129;
    public static int dimenLowerL = 2131165322;
    public static int dimenLowerL0 = 2131166158;
    public static int dimenLowerM = 2131165323;
    public static int dimenLowerM0 = 2131166159;
    public static int dimenLowerN = 2131165329;
    public static int dimenLowerN0 = 2131166160;
    public static int dimenLowerO = 2131165400;
    public static int dimenLowerO0 = 2131166192;
    public static int dimenLowerP = 2131165401;
    public static int dimenLowerP0 = 2131166205;
    public static int dimenLowerQ = 2131165404;
    public static int dimenLowerQ0 = 2131166218;
    public static int dimenLowerR = 2131165405;
    public static int dimenLowerR0 = 2131166219;
    public static int dimenLowerS = 2131165406;
    public static int dimenLowerS0 = 2131166220;
    public static int dimenLowerT = 2131165409;
    public static int dimenLowerT0 = 2131166221;
    /**
     * From U onward the lower-case letters have no 0-suffixed partner, so the 0 band ends at
     * dimenLowerT0 = 2131166221.
     */
    public static int dimenLowerU = 2131165413;
    public static int dimenLowerV = 2131165415;
    public static int dimenLowerW = 2131165466;
    public static int dimenLowerX = 2131165468;
    public static int dimenLowerY = 2131165470;
    public static int dimenLowerZ = 2131165471;
}
