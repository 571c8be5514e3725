/*
 * Holds int values for lower-case letters A through U in public static fields; they are not final,
 * so any code may reassign them and readers see the run-time value.
 */
package app.resources;

public abstract class MipmapIds {
    /**
     * Values rise in the order listed, from 2131558431 to 2131558511, with gaps between some
     * letters, for example L at 2131558478 and M at 2131558495.
     */
    public static int mipmapLowerA = 2131558431;
    public static int mipmapLowerB = 2131558443;
    public static int mipmapLowerC = 2131558444;
    public static int mipmapLowerD = 2131558445;
    public static int mipmapLowerE = 2131558464;
    public static int mipmapLowerF = 2131558465;
    public static int mipmapLowerG = 2131558472;
    public static int mipmapLowerH = 2131558473;
    public static int mipmapLowerI = 2131558474;
    public static int mipmapLowerJ = 2131558476;
    public static int mipmapLowerK = 2131558477;
    public static int mipmapLowerL = 2131558478;
    public static int mipmapLowerM = 2131558495;
    public static int mipmapLowerN = 2131558496;
    public static int mipmapLowerO = 2131558497;
    public static int mipmapLowerP = 2131558499;
    public static int mipmapLowerQ = 2131558501;
    public static int mipmapLowerR = 2131558504;
    public static int mipmapLowerS = 2131558505;
    public static int mipmapLowerT = 2131558510;
    public static int mipmapLowerU = 2131558511;
}
