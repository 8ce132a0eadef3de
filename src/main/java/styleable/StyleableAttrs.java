/*
 * Holds twenty-six constant int arrays that the static initializer fills once, assigning each
 * local array to the field with the same letter. Values fall into two bands: eight-digit numbers
 * beginning 1684, and ten-digit numbers from 2130968579 upward. Within every array the values
 * ascend, with the lower band first. The class is abstract and declares no methods, so the data is
 * reached only through the fields. Code that indexes these arrays would see later positions shift
 * if an entry were inserted or removed.
 */
package styleable;

public abstract class StyleableAttrs {
    /**
     * The fields are ready once class initialization has run the static block below, which assigns
     * them in order from A to Z.
     */
    public static final int[] attrIdsA;
    public static final int[] attrIdsB;
    public static final int[] attrIdsC;
    public static final int[] attrIdsD;
    public static final int[] attrIdsE;
    public static final int[] attrIdsF;
    public static final int[] attrIdsG;
    public static final int[] attrIdsH;
    public static final int[] attrIdsI;
    public static final int[] attrIdsJ;
    public static final int[] attrIdsK;
    public static final int[] attrIdsL;
    public static final int[] attrIdsM;
    public static final int[] attrIdsN;
    public static final int[] attrIdsO;
    public static final int[] attrIdsP;
    public static final int[] attrIdsQ;
    public static final int[] attrIdsR;
    public static final int[] attrIdsS;
    public static final int[] attrIdsT;
    public static final int[] attrIdsU;
    public static final int[] attrIdsV;
    public static final int[] attrIdsW;
    public static final int[] attrIdsX;
    public static final int[] attrIdsY;
    public static final int[] attrIdsZ;

    static {
        // A holds 29 upper-band values. Several recur elsewhere, such as 2130968650 and 2130968657
        // in D and the run 2130968923 to 2130968928 in W.
        final int[] a = {
                2130968650, 2130968657, 2130968658, 2130968923, 2130968924, 2130968925, 2130968926,
                2130968927, 2130968928, 2130968970, 2130968990, 2130968991, 2130969028, 2130969169, 2130969177, 2130969184,
                2130969185, 2130969192, 2130969214, 2130969241, 2130969381, 2130969530, 2130969581, 2130969588, 2130969589,
                2130969748, 2130969753, 2130969906, 2130969921
        };
        attrIdsA = a;

        // B and C each hold a single lower-band value, so index 0 is their only valid position.
        final int[] b = {
                16842931
        };
        attrIdsB = b;

        final int[] c = {
                16843071
        };
        attrIdsC = c;

        // D repeats five of A's values in the same relative order and adds 2130968815, which A
        // lacks.
        final int[] d = {2130968650, 2130968657, 2130968815, 2130969169, 2130969753, 2130969921};
        attrIdsD = d;

        // E opens with 16842994, the same value found at index 1 of Z.
        final int[] e = {
                16842994, 2130968727, 2130968730, 2130969369, 2130969370, 2130969526, 2130969689,
                2130969697
        };
        attrIdsE = e;

        // F and G each have one lower-band value at index 0, followed by three upper-band values.
        final int[] f = { 16843033, 2130969715, 2130969903, 2130969904 };
        attrIdsF = f;

        final int[] g = {
                16843074, 2130969896, 2130969897, 2130969898
        };
        attrIdsG = g;

        // H is entirely lower band, and its first value, 16842804, also opens I.
        final int[] h = {
                16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
        };
        attrIdsH = h;

        final int[] i = {
                16842804, 2130968643, 2130968644, 2130968645, 2130968646, 2130968647, 2130969008,
                2130969009, 2130969010, 2130969011, 2130969013, 2130969014, 2130969015, 2130969016, 2130969032, 2130969105,
                2130969146, 2130969156, 2130969273, 2130969362, 2130969795, 2130969866
        };
        attrIdsI = i;

        // J is the largest array, with over a hundred entries. Its two lower-band values come
        // first, and long consecutive runs such as 2130968579 to 2130968591 make up much of the
        // rest.
        final int[] j = {
                16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
                2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593,
                2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602,
                2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611,
                2130968616, 2130968618, 2130968619, 2130968620, 2130968621, 2130968641, 2130968700, 2130968719, 2130968720,
                2130968721, 2130968722, 2130968723, 2130968733, 2130968734, 2130968762, 2130968773, 2130968832, 2130968833,
                2130968834, 2130968838, 2130968839, 2130968840, 2130968841, 2130968867, 2130968869, 2130968891, 2130968939,
                2130968987, 2130968988, 2130968989, 2130968996, 2130969001, 2130969021, 2130969022, 2130969025, 2130969026,
                2130969027, 2130969184, 2130969206, 2130969365, 2130969366, 2130969367, 2130969368, 2130969371, 2130969372,
                2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969558, 2130969559,
                2130969560, 2130969580, 2130969582, 2130969596, 2130969598, 2130969599, 2130969600, 2130969627, 2130969628,
                2130969629, 2130969630, 2130969707, 2130969708, 2130969760, 2130969830, 2130969832, 2130969833, 2130969834,
                2130969836, 2130969837, 2130969838, 2130969839, 2130969854, 2130969855, 2130969924, 2130969925, 2130969927,
                2130969928, 2130969976, 2130969996, 2130969997, 2130969998, 2130969999, 2130970000, 2130970001, 2130970002,
                2130970003, 2130970004, 2130970005
        };
        attrIdsJ = j;

        // K is a single upper-band value.
        final int[] k = { 2130968624 };
        attrIdsK = k;

        // L and M follow the same shape as F and G: one lower-band value, then three upper-band
        // ones.
        final int[] l = { 16843016, 2130968759, 2130968760, 2130968761 };
        attrIdsL = l;

        final int[] m = { 16843015, 2130968724, 2130968735, 2130968736 };
        attrIdsM = m;

        // N's first value, 16842927, is also W's first.
        final int[] n = {
                16842927, 16842948, 16843046, 16843047, 16843048, 2130968991, 2130968999, 2130969458,
                2130969684
        };
        attrIdsN = n;

        // O holds only two consecutive lower-band values.
        final int[] o = { 16843436, 16843437 };
        attrIdsO = o;

        // P shares its first five values with Q, while 16843232 appears in P alone.
        final int[] p = {
                16842766, 16842960, 16843156, 16843230, 16843231, 16843232
        };
        attrIdsP = p;

        // Q runs thirteen lower-band values before ten upper-band ones.
        final int[] q = {
                16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
                16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968626,
                2130968922, 2130969199, 2130969200, 2130969537, 2130969679, 2130969930
        };
        attrIdsQ = q;

        // R starts with 16842926, which is also the second value of J.
        final int[] r = {
                16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969586,
                2130969741
        };
        attrIdsR = r;

        // S and U both contain 16843126.
        final int[] s = {
                16843126, 16843465, 2130969547
        };
        attrIdsS = s;

        // T holds two upper-band values and no lower-band ones.
        final int[] t = { 2130969549, 2130969556 };
        attrIdsT = t;

        // U ends with 2130969581, which also appears in A and W.
        final int[] u = { 16842930, 16843126, 16843131, 16843362,
                2130969581
        };
        attrIdsU = u;

        // V has twelve lower-band values before its four upper-band ones.
        final int[] v = {
                16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
                16843107, 16843108, 16843692, 16844165, 2130969146, 2130969156, 2130969795, 2130969866
        };
        attrIdsV = v;

        // W holds 30 values and overlaps A heavily, including 2130969381, 2130969748 and
        // 2130969906.
        final int[] w = {
                16842927, 16843072, 2130968725, 2130968816, 2130968817, 2130968923, 2130968924,
                2130968925, 2130968926, 2130968927, 2130968928, 2130969381, 2130969383, 2130969448, 2130969459, 2130969527,
                2130969528, 2130969581, 2130969748, 2130969751, 2130969752, 2130969906, 2130969910, 2130969911, 2130969912,
                2130969913, 2130969914, 2130969915, 2130969918, 2130969919
        };
        attrIdsW = w;

        // X has two lower-band values followed by three upper-band ones.
        final int[] x = {
                16842752, 16842970, 2130969551, 2130969554,
                2130969876
        };
        attrIdsX = x;

        // Y has one lower-band value, then two consecutive upper-band ones.
        final int[] y = { 16842964, 2130968659, 2130968660 };
        attrIdsY = y;

        // Z is all lower band, and its 16842960 is shared with both P and Q.
        final int[] z = { 16842960, 16842994, 16842995 };
        attrIdsZ = z;
    }
}
