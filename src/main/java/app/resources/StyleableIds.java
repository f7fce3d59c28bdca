/*
 * Supplies the attribute tables and index constants used to read view attributes through Android's
 * styled-attribute lookup (obtainStyledAttributes and TypedArray). Each int[] is a list of
 * attribute resource IDs handed to that lookup. Each ATTR_ constant is a bare position within one
 * such list, used to read one value back from the returned TypedArray. Two arrays come from the
 * generated R class and the rest are literals. No method runs here, so correctness rests on each
 * index staying below the length of the array it is paired with, and on no array being reordered
 * or extended without renumbering the indices that refer to it.
 */
package app.resources;

import com.selvevan.grizzly.R;

/**
 * All members are static and the class has no behaviour. The ATTR_ fields are constant variables
 * in the Java sense, so their values are compiled into every class that reads them: a number
 * changed here takes effect elsewhere only after those classes are recompiled. The int[] fields
 * are not constants. They are created when this class is first initialised, and callers load them
 * through the field.
 */
public final class StyleableIds {
    /** The custom views' attrs (res/values/attrs.xml); public.xml orders them as the views read them. */
    public static final int[] RangeSeekBar = R.styleable.RangeSeekBar;
    /**
     * Aliased the same way as RangeSeekBar, so any index used with it must be checked against the
     * generated class, not against the literal tables in this file.
     */
    public static final int[] ImageButton = R.styleable.ImageButton;

    /**
     * Twenty-nine IDs, so valid indices run from 0 to 28, and an index of 29 or more is past its
     * end. Five of STYLEABLE_e's six IDs also appear here, but at other positions: 2130969843 is
     * index 26 here and index 4 in STYLEABLE_e.
     */
    public static final int[] STYLEABLE_a = new int[]{2130968656, 2130968664, 2130968665, 2130968937, 2130968938, 2130968939, 2130968940, 2130968941, 2130968942, 2130968983, 2130969002, 2130969003, 2130969039, 2130969177, 2130969185, 2130969191, 2130969192, 2130969196, 2130969216, 2130969240, 2130969382, 2130969536, 2130969667, 2130969679, 2130969680, 2130969839, 2130969843, 2130969979, 2130969993};
    /**
     * The ATTR_ values are plain positions, and nothing in this file ties one to a particular
     * array. The same number therefore reads a different attribute depending on which table the
     * TypedArray was built from. That is why many constants share a value, such as 0 for ATTR_A4,
     * ATTR_C5, ATTR_N1 and ATTR_R5. Values in this first block range from 0 to 48.
     */
    public static final int ATTR_A4 = 0;
    public static final int ATTR_B4 = 1;
    /**
     * Java names are case-sensitive, so ATTR_C3 (11) and ATTR_c3 (0) are separate fields. The same
     * holds for pairs such as ATTR_E4 (1) and ATTR_e4 (3), or ATTR_R6 (15) and ATTR_r6 (8).
     * Choosing the wrong case still compiles and reads a different position.
     */
    public static final int ATTR_C3 = 11;
    public static final int ATTR_C5 = 0;
    public static final int ATTR_E4 = 1;
    public static final int ATTR_E6 = 2;
    public static final int ATTR_F3 = 14;
    public static final int ATTR_K5 = 4;
    public static final int ATTR_N1 = 0;
    public static final int ATTR_N3 = 1;
    public static final int ATTR_R5 = 0;
    public static final int ATTR_R6 = 15;
    public static final int ATTR_S4 = 0;
    /**
     * ATTR_S7, ATTR_a7 and ATTR_e0 all hold 24, so each reaches the 25th entry of whatever table
     * it is applied to. For STYLEABLE_a that entry is 2130969680; for STYLEABLE_t7 it is
     * 2130968974.
     */
    public static final int ATTR_S7 = 24;
    public static final int ATTR_X4 = 0;
    public static final int ATTR_Y3 = 9;
    public static final int ATTR_Z3 = 10;
    public static final int ATTR_Z4 = 2;
    public static final int ATTR_Z5 = 10;
    public static final int ATTR_a1 = 12;
    public static final int ATTR_a5 = 3;
    public static final int ATTR_a7 = 24;
    public static final int ATTR_b4 = 0;
    public static final int ATTR_b7 = 25;
    /**
     * ATTR_c0 through ATTR_g0 run from 22 to 26 in letter order, as do ATTR_g1 to ATTR_j1 (18 to
     * 21) and ATTR_q1 to ATTR_z1 (28 to 37). Such runs track consecutive positions in a table. If
     * an ID is inserted into that table, every constant from the insertion point onward must move
     * up by one together.
     */
    public static final int ATTR_c0 = 22;
    public static final int ATTR_d0 = 23;
    public static final int ATTR_e0 = 24;
    public static final int ATTR_f0 = 25;
    public static final int ATTR_g0 = 26;
    public static final int ATTR_g1 = 18;
    public static final int ATTR_h1 = 19;
    public static final int ATTR_i1 = 20;
    public static final int ATTR_j1 = 21;
    public static final int ATTR_k4 = 9;
    public static final int ATTR_k6 = 1;
    /**
     * ATTR_k8 = 42 needs a table of at least 43 entries. Applied to STYLEABLE_a (29 entries) or
     * STYLEABLE_e (6 entries), it points past the end.
     */
    public static final int ATTR_k8 = 42;
    public static final int ATTR_l1 = 23;
    public static final int ATTR_l8 = 43;
    public static final int ATTR_n1 = 25;
    public static final int ATTR_o6 = 5;
    public static final int ATTR_o7 = 10;
    public static final int ATTR_p7 = 12;
    public static final int ATTR_q0 = 5;
    public static final int ATTR_q1 = 28;
    public static final int ATTR_q6 = 7;
    public static final int ATTR_q7 = 14;
    /**
     * ATTR_q8 = 48 is the largest value in this block, so the table it serves must keep at least
     * 49 entries.
     */
    public static final int ATTR_q8 = 48;
    public static final int ATTR_r0 = 6;
    public static final int ATTR_r1 = 29;
    public static final int ATTR_r6 = 8;
    public static final int ATTR_s0 = 7;
    public static final int ATTR_s1 = 30;
    public static final int ATTR_s6 = 9;
    /**
     * ATTR_s7 and ATTR_u7 both hold 0, and ATTR_v7 to ATTR_z7 continue from 1 to 5. Index 0 always
     * names the first ID of the chosen table, for example 16842931 in STYLEABLE_b.
     */
    public static final int ATTR_s7 = 0;
    public static final int ATTR_t0 = 8;
    public static final int ATTR_t1 = 31;
    public static final int ATTR_t4 = 7;
    public static final int ATTR_u1 = 32;
    public static final int ATTR_u7 = 0;
    public static final int ATTR_v0 = 10;
    public static final int ATTR_v1 = 33;
    public static final int ATTR_v4 = 9;
    public static final int ATTR_v7 = 1;
    public static final int ATTR_w1 = 34;
    public static final int ATTR_w4 = 10;
    public static final int ATTR_w7 = 2;
    public static final int ATTR_x1 = 35;
    public static final int ATTR_x3 = 6;
    public static final int ATTR_x7 = 3;
    public static final int ATTR_y1 = 36;
    public static final int ATTR_y7 = 4;
    public static final int ATTR_z0 = 14;
    public static final int ATTR_z1 = 37;
    public static final int ATTR_z5 = 0;
    public static final int ATTR_z7 = 5;
    /**
     * A one-entry table, so only index 0 is meaningful. The same ID also opens STYLEABLE_Y2,
     * STYLEABLE_c2 and STYLEABLE_o5, where index 0 points at it as well; their later indices point
     * at IDs this table lacks.
     */
    public static final int[] STYLEABLE_b = new int[]{16842931};
    /**
     * One entry, which is also index 0 of STYLEABLE_K0. Index 0 therefore reads the same attribute
     * from either table, while index 1 exists only in STYLEABLE_K0.
     */
    public static final int[] STYLEABLE_c = new int[]{16843071};
    /**
     * An empty table, so a TypedArray built from it has length 0 and no index, not even 0,
     * addresses a value. It is a separate object from STYLEABLE_z even though both are empty,
     * because each new expression creates its own array.
     */
    public static final int[] STYLEABLE_d = new int[0];
    /**
     * Six IDs, with indices 0 to 5. 2130968838, at index 2, is the only one not also found in
     * STYLEABLE_a.
     */
    public static final int[] STYLEABLE_e = new int[]{2130968656, 2130968664, 2130968838, 2130969177, 2130969843, 2130969993};
    public static final int[] STYLEABLE_f = new int[]{2130969068, 2130969223};
    /**
     * Eight IDs. 16842994 is index 0 here but index 1 in STYLEABLE_A6 and STYLEABLE_a9, which
     * shows why an index cannot be carried from one table to another even for the same attribute.
     */
    public static final int[] STYLEABLE_g = new int[]{16842994, 2130968744, 2130968747, 2130969370, 2130969371, 2130969532, 2130969778, 2130969787};
    /**
     * Holds the same six IDs in the same order as STYLEABLE_v6, yet the two are distinct array
     * objects. An == comparison between them is false, writing to an element of one leaves the
     * other unchanged, and Arrays.equals reports them equal.
     */
    public static final int[] STYLEABLE_h = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] STYLEABLE_i = new int[]{16842960, 16843161};
    /**
     * 16843161 is index 1 in STYLEABLE_i, index 0 here, and the only entry of STYLEABLE_w6.
     */
    public static final int[] STYLEABLE_j = new int[]{16843161, 16843849, 16843850, 16843851};
    /**
     * Nine IDs, with indices 0 to 8. As a traced example, index 4 applied to this table reads
     * 2130969069, and index 3 reads 2130969039, an ID that STYLEABLE_a holds at index 12.
     */
    public static final int[] STYLEABLE_k = new int[]{16842964, 16843919, 16844096, 2130969039, 2130969069, 2130969359, 2130969360, 2130969361, 2130969829};
    public static final int[] STYLEABLE_u = new int[]{2130969820, 2130969821, 2130969825, 2130969826};
    public static final int[] STYLEABLE_v = new int[]{2130969353, 2130969354, 2130969355};
    public static final int[] STYLEABLE_z = new int[0];
    /**
     * Four entries, so valid indices are 0 to 3, and index 3 reads 2130969977. STYLEABLE_B below
     * has the same length.
     */
    public static final int[] STYLEABLE_A = new int[]{16843033, 2130969807, 2130969976, 2130969977};
    public static final int[] STYLEABLE_B = new int[]{16843074, 2130969970, 2130969971, 2130969972};
    /**
     * Seven IDs starting with 16842804, which also opens STYLEABLE_D, O0, R4, T8, O8, D5 and E5.
     * These tables agree at index 0 and already differ at index 1.
     */
    public static final int[] STYLEABLE_C = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * Twenty-two IDs. The last four IDs of STYLEABLE_d7 all occur here, but at indices 16, 17, 20
     * and 21 rather than 12 to 15. For instance, 2130969885 is index 20 here and index 14 in
     * STYLEABLE_d7.
     */
    public static final int[] STYLEABLE_D = new int[]{16842804, 2130968649, 2130968650, 2130968651, 2130968652, 2130968653, 2130969019, 2130969020, 2130969021, 2130969022, 2130969024, 2130969025, 2130969026, 2130969027, 2130969043, 2130969104, 2130969142, 2130969151, 2130969269, 2130969363, 2130969885, 2130969940};
    /**
     * Second block of positions, covering 0 to 73. The highest value, ATTR_N8 = 73, fits only a
     * table of at least 74 entries. STYLEABLE_t7 has exactly 74 and STYLEABLE_E has 127, while
     * most tables in this file are far shorter.
     */
    public static final int ATTR_A0 = 15;
    public static final int ATTR_A1 = 39;
    public static final int ATTR_A3 = 9;
    public static final int ATTR_A7 = 6;
    /**
     * ATTR_a8 to ATTR_N8 climb by one from 32 to 61, then resume at 64 with ATTR_E8. No constant
     * in this class holds 62 or 63, so those two positions of the table this series indexes have
     * no name here.
     */
    public static final int ATTR_A8 = 58;
    public static final int ATTR_B0 = 16;
    public static final int ATTR_B1 = 40;
    public static final int ATTR_B2 = 0;
    public static final int ATTR_B3 = 10;
    public static final int ATTR_B7 = 7;
    public static final int ATTR_B8 = 59;
    public static final int ATTR_C0 = 17;
    public static final int ATTR_C1 = 41;
    public static final int ATTR_C6 = 0;
    public static final int ATTR_C7 = 8;
    public static final int ATTR_C8 = 60;
    public static final int ATTR_D0 = 18;
    public static final int ATTR_D2 = 0;
    public static final int ATTR_D3 = 12;
    public static final int ATTR_D4 = 0;
    public static final int ATTR_D6 = 1;
    public static final int ATTR_D7 = 9;
    public static final int ATTR_D8 = 61;
    public static final int ATTR_E0 = 19;
    public static final int ATTR_E1 = 0;
    public static final int ATTR_E2 = 1;
    public static final int ATTR_E3 = 13;
    public static final int ATTR_E7 = 10;
    public static final int ATTR_E8 = 64;
    public static final int ATTR_F0 = 20;
    public static final int ATTR_F1 = 1;
    public static final int ATTR_F6 = 3;
    public static final int ATTR_F7 = 11;
    public static final int ATTR_F8 = 65;
    /**
     * The single-capital names ATTR_G through ATTR_Z count from 0 to 19 in letter order. ATTR_l to
     * ATTR_t and ATTR_w to ATTR_y repeat the pattern from 0. A table indexed by such a run must
     * keep its entries in that order: swapping two of its IDs silently swaps the attributes the
     * constants read.
     */
    public static final int ATTR_G = 0;
    public static final int ATTR_G0 = 21;
    public static final int ATTR_G1 = 2;
    public static final int ATTR_G3 = 15;
    public static final int ATTR_G4 = 0;
    public static final int ATTR_G5 = 0;
    public static final int ATTR_G6 = 4;
    public static final int ATTR_G7 = 12;
    public static final int ATTR_G8 = 66;
    public static final int ATTR_H = 1;
    public static final int ATTR_H0 = 23;
    public static final int ATTR_H1 = 3;
    public static final int ATTR_H3 = 16;
    public static final int ATTR_H4 = 1;
    public static final int ATTR_H5 = 1;
    public static final int ATTR_H6 = 5;
    public static final int ATTR_H7 = 13;
    public static final int ATTR_H8 = 67;
    public static final int ATTR_I = 2;
    public static final int ATTR_I1 = 4;
    public static final int ATTR_I2 = 0;
    public static final int ATTR_I3 = 19;
    public static final int ATTR_I4 = 2;
    public static final int ATTR_I5 = 2;
    public static final int ATTR_I6 = 6;
    public static final int ATTR_I7 = 14;
    public static final int ATTR_I8 = 68;
    public static final int ATTR_J = 3;
    public static final int ATTR_J1 = 5;
    public static final int ATTR_J2 = 1;
    public static final int ATTR_J3 = 20;
    public static final int ATTR_J4 = 3;
    public static final int ATTR_J5 = 3;
    public static final int ATTR_J6 = 7;
    public static final int ATTR_J7 = 15;
    public static final int ATTR_J8 = 69;
    public static final int ATTR_K = 4;
    public static final int ATTR_K1 = 6;
    public static final int ATTR_K2 = 2;
    public static final int ATTR_K3 = 21;
    public static final int ATTR_K4 = 4;
    public static final int ATTR_K6 = 8;
    public static final int ATTR_K7 = 16;
    public static final int ATTR_K8 = 70;
    public static final int ATTR_L = 5;
    public static final int ATTR_L4 = 5;
    public static final int ATTR_L5 = 5;
    public static final int ATTR_L6 = 9;
    public static final int ATTR_L7 = 17;
    public static final int ATTR_L8 = 71;
    public static final int ATTR_M = 6;
    public static final int ATTR_M0 = 0;
    public static final int ATTR_M3 = 0;
    public static final int ATTR_M4 = 6;
    public static final int ATTR_M5 = 6;
    public static final int ATTR_M6 = 10;
    public static final int ATTR_M7 = 18;
    public static final int ATTR_M8 = 72;
    public static final int ATTR_N = 7;
    public static final int ATTR_N5 = 7;
    public static final int ATTR_N6 = 11;
    public static final int ATTR_N7 = 19;
    public static final int ATTR_N8 = 73;
    public static final int ATTR_O = 8;
    public static final int ATTR_O1 = 1;
    public static final int ATTR_O3 = 2;
    public static final int ATTR_O4 = 0;
    public static final int ATTR_O5 = 8;
    public static final int ATTR_O6 = 12;
    public static final int ATTR_O7 = 20;
    public static final int ATTR_P = 9;
    public static final int ATTR_P0 = 0;
    public static final int ATTR_P3 = 3;
    public static final int ATTR_P4 = 1;
    public static final int ATTR_P5 = 9;
    public static final int ATTR_P6 = 13;
    public static final int ATTR_P7 = 21;
    /**
     * ATTR_P8, ATTR_Q8 and ATTR_R8 restart at 0, 1 and 2, although the other 8-suffixed constants
     * hold 32 and up. The suffix therefore does not identify a table; only the value and the table
     * it is applied to matter.
     */
    public static final int ATTR_P8 = 0;
    public static final int ATTR_Q = 10;
    public static final int ATTR_Q0 = 1;
    public static final int ATTR_Q1 = 0;
    public static final int ATTR_Q4 = 2;
    public static final int ATTR_Q6 = 14;
    public static final int ATTR_Q7 = 22;
    public static final int ATTR_Q8 = 1;
    public static final int ATTR_R = 11;
    public static final int ATTR_R0 = 3;
    public static final int ATTR_R1 = 1;
    public static final int ATTR_R3 = 1;
    public static final int ATTR_R7 = 23;
    public static final int ATTR_R8 = 2;
    public static final int ATTR_S = 12;
    public static final int ATTR_S0 = 4;
    public static final int ATTR_S1 = 2;
    public static final int ATTR_S3 = 2;
    public static final int ATTR_S5 = 1;
    public static final int ATTR_S6 = 16;
    public static final int ATTR_T = 13;
    public static final int ATTR_T0 = 5;
    public static final int ATTR_T3 = 3;
    public static final int ATTR_T4 = 1;
    public static final int ATTR_T5 = 2;
    public static final int ATTR_T6 = 17;
    public static final int ATTR_T7 = 25;
    public static final int ATTR_U = 14;
    public static final int ATTR_U0 = 6;
    public static final int ATTR_U3 = 4;
    public static final int ATTR_U4 = 2;
    public static final int ATTR_U5 = 3;
    public static final int ATTR_U6 = 18;
    public static final int ATTR_U7 = 26;
    public static final int ATTR_V = 15;
    public static final int ATTR_V0 = 7;
    public static final int ATTR_V3 = 5;
    public static final int ATTR_V5 = 4;
    public static final int ATTR_V6 = 19;
    public static final int ATTR_V7 = 27;
    public static final int ATTR_W = 16;
    public static final int ATTR_W0 = 8;
    public static final int ATTR_W3 = 7;
    public static final int ATTR_W5 = 5;
    public static final int ATTR_W6 = 20;
    public static final int ATTR_W7 = 28;
    public static final int ATTR_X = 17;
    public static final int ATTR_X0 = 9;
    public static final int ATTR_X3 = 8;
    public static final int ATTR_X5 = 6;
    public static final int ATTR_X6 = 21;
    public static final int ATTR_X7 = 29;
    public static final int ATTR_Y = 18;
    public static final int ATTR_Y0 = 10;
    public static final int ATTR_Y4 = 1;
    public static final int ATTR_Y5 = 9;
    public static final int ATTR_Y6 = 22;
    public static final int ATTR_Y7 = 30;
    public static final int ATTR_Z = 19;
    public static final int ATTR_Z0 = 11;
    public static final int ATTR_Z6 = 23;
    public static final int ATTR_Z7 = 31;
    public static final int ATTR_a0 = 20;
    public static final int ATTR_a8 = 32;
    public static final int ATTR_b0 = 21;
    public static final int ATTR_b1 = 13;
    public static final int ATTR_b5 = 4;
    public static final int ATTR_b6 = 2;
    public static final int ATTR_b8 = 33;
    public static final int ATTR_c1 = 14;
    public static final int ATTR_c3 = 0;
    public static final int ATTR_c4 = 1;
    public static final int ATTR_c6 = 3;
    public static final int ATTR_c7 = 26;
    public static final int ATTR_c8 = 34;
    public static final int ATTR_d1 = 15;
    public static final int ATTR_d3 = 1;
    public static final int ATTR_d4 = 2;
    public static final int ATTR_d6 = 4;
    public static final int ATTR_d8 = 35;
    public static final int ATTR_e1 = 16;
    public static final int ATTR_e3 = 2;
    public static final int ATTR_e4 = 3;
    public static final int ATTR_e6 = 5;
    public static final int ATTR_e7 = 0;
    public static final int ATTR_e8 = 36;
    public static final int ATTR_f1 = 17;
    public static final int ATTR_f3 = 3;
    public static final int ATTR_f4 = 4;
    public static final int ATTR_f6 = 6;
    public static final int ATTR_f7 = 1;
    public static final int ATTR_f8 = 37;
    public static final int ATTR_g3 = 4;
    public static final int ATTR_g4 = 5;
    public static final int ATTR_g7 = 2;
    public static final int ATTR_g8 = 38;
    public static final int ATTR_h4 = 6;
    public static final int ATTR_h7 = 3;
    public static final int ATTR_h8 = 39;
    public static final int ATTR_i2 = 0;
    public static final int ATTR_i4 = 7;
    public static final int ATTR_i7 = 4;
    public static final int ATTR_i8 = 40;
    public static final int ATTR_j2 = 1;
    public static final int ATTR_j3 = 0;
    public static final int ATTR_j4 = 8;
    public static final int ATTR_j6 = 0;
    public static final int ATTR_j7 = 5;
    public static final int ATTR_j8 = 41;
    public static final int ATTR_k1 = 22;
    public static final int ATTR_k3 = 1;
    public static final int ATTR_k7 = 6;
    public static final int ATTR_l = 0;
    public static final int ATTR_l0 = 0;
    public static final int ATTR_l2 = 0;
    public static final int ATTR_l3 = 2;
    public static final int ATTR_l6 = 2;
    public static final int ATTR_l7 = 7;
    public static final int ATTR_m = 1;
    public static final int ATTR_m0 = 1;
    public static final int ATTR_m1 = 24;
    public static final int ATTR_m2 = 1;
    public static final int ATTR_m3 = 3;
    public static final int ATTR_m6 = 3;
    public static final int ATTR_m7 = 8;
    public static final int ATTR_m8 = 44;
    public static final int ATTR_n = 2;
    public static final int ATTR_n0 = 2;
    public static final int ATTR_n2 = 2;
    public static final int ATTR_n3 = 4;
    public static final int ATTR_n4 = 0;
    public static final int ATTR_n6 = 4;
    public static final int ATTR_n7 = 9;
    public static final int ATTR_n8 = 45;
    public static final int ATTR_o = 3;
    public static final int ATTR_o0 = 3;
    public static final int ATTR_o1 = 26;
    public static final int ATTR_o2 = 3;
    public static final int ATTR_o3 = 5;
    public static final int ATTR_o4 = 1;
    public static final int ATTR_o8 = 46;
    public static final int ATTR_p = 4;
    public static final int ATTR_p0 = 4;
    public static final int ATTR_p1 = 27;
    public static final int ATTR_p2 = 4;
    public static final int ATTR_p3 = 6;
    public static final int ATTR_p4 = 2;
    public static final int ATTR_p6 = 6;
    public static final int ATTR_p8 = 47;
    public static final int ATTR_q = 5;
    public static final int ATTR_q2 = 5;
    public static final int ATTR_q4 = 3;
    public static final int ATTR_r = 6;
    public static final int ATTR_r2 = 6;
    public static final int ATTR_r3 = 0;
    public static final int ATTR_r4 = 4;
    public static final int ATTR_r8 = 49;
    public static final int ATTR_s = 7;
    public static final int ATTR_s2 = 7;
    public static final int ATTR_s3 = 1;
    public static final int ATTR_s4 = 6;
    public static final int ATTR_s8 = 50;
    public static final int ATTR_t = 8;
    public static final int ATTR_t2 = 8;
    public static final int ATTR_t3 = 2;
    public static final int ATTR_t8 = 51;
    public static final int ATTR_u0 = 9;
    public static final int ATTR_u2 = 9;
    public static final int ATTR_u3 = 3;
    public static final int ATTR_u4 = 8;
    public static final int ATTR_u8 = 52;
    public static final int ATTR_v2 = 10;
    public static final int ATTR_v3 = 4;
    public static final int ATTR_v5 = 0;
    public static final int ATTR_v8 = 53;
    public static final int ATTR_w = 0;
    public static final int ATTR_w0 = 11;
    public static final int ATTR_w2 = 11;
    public static final int ATTR_w3 = 5;
    public static final int ATTR_w8 = 54;
    public static final int ATTR_x = 1;
    public static final int ATTR_x0 = 12;
    public static final int ATTR_x2 = 12;
    public static final int ATTR_x8 = 55;
    public static final int ATTR_y = 2;
    public static final int ATTR_y0 = 13;
    /**
     * ATTR_y2 = 15 and ATTR_z2 = 16 follow ATTR_x2 = 12 with a gap. Meanwhile ATTR_i2 and ATTR_j2
     * (0 and 1) and ATTR_l2 to ATTR_x2 (0 to 12) each start from zero, so the 2-suffixed names
     * belong to more than one run.
     */
    public static final int ATTR_y2 = 15;
    public static final int ATTR_y3 = 7;
    public static final int ATTR_y8 = 56;
    public static final int ATTR_z2 = 16;
    public static final int ATTR_z3 = 8;
    public static final int ATTR_z8 = 57;
    /**
     * Seven IDs. 2130969751 and 2130969789 are indices 4 and 6 here but indices 2 and 3 in
     * STYLEABLE_L3.
     */
    public static final int[] STYLEABLE_D1 = new int[]{2130968786, 2130968807, 2130968808, 2130968809, 2130969751, 2130969788, 2130969789};
    /**
     * The longest literal table, with 127 IDs and indices 0 to 126. Its runs have gaps; for
     * example, nothing sits between 2130968592 and 2130968594. Inserting an ID into such a gap
     * would shift every later entry up one place, and each index constant aimed past that point
     * would then read the neighbouring attribute.
     */
    public static final int[] STYLEABLE_E = new int[]{16842839, 16842926, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968617, 2130968622, 2130968623, 2130968624, 2130968625, 2130968647, 2130968716, 2130968736, 2130968737, 2130968738, 2130968739, 2130968740, 2130968749, 2130968750, 2130968784, 2130968795, 2130968851, 2130968852, 2130968853, 2130968855, 2130968856, 2130968857, 2130968858, 2130968883, 2130968885, 2130968907, 2130968952, 2130968999, 2130969000, 2130969001, 2130969008, 2130969013, 2130969032, 2130969033, 2130969036, 2130969037, 2130969038, 2130969191, 2130969209, 2130969366, 2130969367, 2130969368, 2130969369, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969602, 2130969603, 2130969604, 2130969666, 2130969668, 2130969688, 2130969690, 2130969691, 2130969692, 2130969747, 2130969748, 2130969749, 2130969750, 2130969798, 2130969799, 2130969850, 2130969908, 2130969910, 2130969911, 2130969912, 2130969914, 2130969915, 2130969916, 2130969917, 2130969928, 2130969929, 2130969996, 2130969997, 2130969999, 2130970000, 2130970052, 2130970066, 2130970067, 2130970068, 2130970069, 2130970070, 2130970071, 2130970072, 2130970073, 2130970074, 2130970075};
    /**
     * Twenty-seven IDs. 2130968668 to 2130968672 fill indices 2 to 6, and 2130968674 to 2130968684
     * fill indices 7 to 17.
     */
    public static final int[] STYLEABLE_F = new int[]{2130968645, 2130968657, 2130968668, 2130968669, 2130968670, 2130968671, 2130968672, 2130968674, 2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130969193, 2130969194, 2130969268, 2130969459, 2130969465, 2130969578, 2130969582, 2130970047, 2130970048};
    /**
     * Seven consecutive IDs, so index i reads 2130969143 + i; index 6, for example, reads
     * 2130969149. This arithmetic holds only while the run has no gaps.
     */
    public static final int[] STYLEABLE_F2 = new int[]{2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149};
    /**
     * A run of four IDs followed by a run of three, so index 3 reads 2130969958 and index 4 jumps
     * to 2130970013.
     */
    public static final int[] STYLEABLE_F4 = new int[]{2130969955, 2130969956, 2130969957, 2130969958, 2130970013, 2130970014, 2130970015};
    public static final int[] STYLEABLE_G2 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969141, 2130969150, 2130969151, 2130969152, 2130970031};
    public static final int[] STYLEABLE_H2 = new int[]{16843017, 16843264, 2130969155};
    public static final int[] STYLEABLE_I0 = new int[]{2130968628};
    public static final int[] STYLEABLE_J0 = new int[]{2130969687, 2130969765};
    /**
     * Thirteen IDs. It holds 2130968943, 2130968944, 2130968946, 2130968947 and 2130968949, but
     * not 2130968945 or 2130968948, whereas STYLEABLE_Q5 holds all seven in a row. As a result,
     * 2130968946 is index 10 here and index 3 in STYLEABLE_Q5.
     */
    public static final int[] STYLEABLE_K0 = new int[]{16843071, 16843072, 2130968760, 2130968761, 2130968762, 2130968764, 2130968765, 2130968766, 2130968943, 2130968944, 2130968946, 2130968947, 2130968949};
    /**
     * Seventeen IDs. Its entries 2130969707, 2130969754, 2130969762 and 2130969775 sit at indices
     * 12 to 15 here and at indices 36 to 39 in STYLEABLE_O0.
     */
    public static final int[] STYLEABLE_k2 = new int[]{16842766, 2130968666, 2130968667, 2130968715, 2130969039, 2130969056, 2130969094, 2130969095, 2130969183, 2130969195, 2130969462, 2130969675, 2130969707, 2130969754, 2130969762, 2130969775, 2130970041};
    /**
     * Eleven consecutive IDs, from 2130968768 to 2130968778, so index i reads 2130968768 + i.
     */
    public static final int[] STYLEABLE_L0 = new int[]{2130968768, 2130968769, 2130968770, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968778};
    public static final int[] STYLEABLE_L1 = new int[]{2130969218, 2130969220, 2130969221};
    /**
     * 16842961 is index 2 here but index 1 in STYLEABLE_M2, which lacks 16842960. Dropping one
     * entry moves every later index down by one.
     */
    public static final int[] STYLEABLE_L2 = new int[]{16842755, 16842960, 16842961};
    public static final int[] STYLEABLE_L3 = new int[]{16842766, 2130968785, 2130969751, 2130969789};
    public static final int[] STYLEABLE_M1 = new int[]{2130968827, 2130968830};
    public static final int[] STYLEABLE_M2 = new int[]{16842755, 16842961};
    public static final int[] STYLEABLE_N0 = new int[]{16843016, 2130968781, 2130968782, 2130968783};
    public static final int[] STYLEABLE_N2 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] STYLEABLE_N4 = new int[]{16843958, 16844159, 2130969363};
    /**
     * Forty-two IDs, with indices 0 to 41.
     */
    public static final int[] STYLEABLE_O0 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968787, 2130968788, 2130968792, 2130968793, 2130968796, 2130968797, 2130968798, 2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130968805, 2130968806, 2130968811, 2130968812, 2130968813, 2130968815, 2130968831, 2130968832, 2130968833, 2130968834, 2130968835, 2130968836, 2130968837, 2130969056, 2130969183, 2130969197, 2130969201, 2130969707, 2130969754, 2130969762, 2130969775, 2130969930, 2130969945};
    public static final int[] STYLEABLE_O2 = new int[]{16843173, 16844052};
    public static final int[] STYLEABLE_P1 = new int[]{2130968828, 2130969437, 2130969752};
    public static final int[] STYLEABLE_P2 = new int[]{2130968631, 2130968712, 2130968735, 2130968951, 2130968972, 2130969210, 2130969211, 2130969212, 2130969213, 2130969591, 2130969721, 2130969727, 2130969737, 2130970059};
    /**
     * Eight IDs. Its first three, 2130969406 to 2130969408, reappear in STYLEABLE_k0 at indices 14
     * to 16.
     */
    public static final int[] STYLEABLE_Q2 = new int[]{2130969406, 2130969407, 2130969408, 2130969594, 2130969596, 2130969597, 2130969599, 2130969601};
    public static final int[] STYLEABLE_Q3 = new int[]{16843277, 2130968666, 2130968987, 2130968988, 2130968989, 2130968990, 2130969541, 2130969689, 2130970080, 2130970081, 2130970082};
    public static final int[] STYLEABLE_Q5 = new int[]{2130968943, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130969754, 2130969762, 2130969831, 2130969832};
    /**
     * Nineteen IDs. STYLEABLE_S2 and STYLEABLE_U2 lack 16843552 and 16843553, so the shared
     * 16843554 is index 3 here and index 1 in those tables.
     */
    public static final int[] STYLEABLE_R2 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968976, 2130969156, 2130969526, 2130969528, 2130970022, 2130970024, 2130970026};
    public static final int[] STYLEABLE_R4 = new int[]{16842804, 16844159, 2130969363};
    /**
     * This table and STYLEABLE_U2 agree in their first sixteen entries and each ends with five
     * more. This one ends with 2130970061 to 2130970065, U2 with 2130970060 to 2130970064, so
     * 2130970061 is index 16 here and index 17 in U2.
     */
    public static final int[] STYLEABLE_S2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968976, 2130969156, 2130969526, 2130969528, 2130970024, 2130970026, 2130970061, 2130970062, 2130970063, 2130970064, 2130970065};
    public static final int[] STYLEABLE_T1 = new int[]{2130968842, 2130968843, 2130968844, 2130968950, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969086, 2130969153, 2130969464, 2130969741, 2130969743, 2130969830, 2130969979, 2130969981, 2130969982, 2130969989, 2130969992, 2130969995};
    public static final int[] STYLEABLE_T2 = new int[]{2130968976, 2130969018, 2130969156, 2130969261, 2130969528, 2130969610, 2130969612, 2130969613, 2130969614, 2130969615, 2130969791, 2130970024};
    public static final int[] STYLEABLE_T8 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968666, 2130969774};
    public static final int[] STYLEABLE_U1 = new int[]{2130969283, 2130969284};
    public static final int[] STYLEABLE_U2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968976, 2130969156, 2130969526, 2130969528, 2130970024, 2130970026, 2130970060, 2130970061, 2130970062, 2130970063, 2130970064};
    /**
     * Twelve IDs: STYLEABLE_R2's entries from 16843552 through 16843840 (indices 1 to 11 there, 0
     * to 10 here), followed by 2130970022.
     */
    public static final int[] STYLEABLE_U8 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130970022};
    public static final int[] STYLEABLE_V1 = new int[]{16843173, 16843551, 16844359, 2130968629, 2130969264};
    public static final int[] STYLEABLE_V2 = new int[]{2130969156, 2130969528, 2130969529, 2130969530, 2130969583, 2130969585, 2130969586, 2130970028, 2130970029, 2130970030, 2130970054, 2130970055, 2130970056};
    public static final int[] STYLEABLE_V4 = new int[]{2130968666, 2130968829, 2130969262};
    public static final int[] STYLEABLE_V8 = new int[]{16842960, 2130968654, 2130968930, 2130968931, 2130969034, 2130969277, 2130969523, 2130969610, 2130969809, 2130970023, 2130970025};
    public static final int[] STYLEABLE_W1 = new int[]{16843015, 2130968741, 2130968751, 2130968752};
    /**
     * STYLEABLE_W2, X1, Y1 and a2 share long stretches of the run starting at 2130969285, but each
     * skips different members. This table omits 2130969319, which X1 includes, so an index into
     * one of them does not carry over to another.
     */
    public static final int[] STYLEABLE_W2 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968686, 2130968687, 2130968688, 2130968780, 2130968932, 2130968933, 2130969173, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969332, 2130969333, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969346, 2130969357, 2130969460, 2130969467, 2130969475, 2130969479};
    public static final int[] STYLEABLE_W4 = new int[]{2130969383, 2130969385, 2130969535, 2130969840, 2130969980};
    public static final int[] STYLEABLE_W8 = new int[]{2130968934, 2130969698, 2130969699, 2130969700, 2130969701};
    public static final int[] STYLEABLE_X1 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968633, 2130968636, 2130968686, 2130968687, 2130968688, 2130968780, 2130968932, 2130968933, 2130969018, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969173, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969332, 2130969333, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969346, 2130969357, 2130969526, 2130969527, 2130969610, 2130969618, 2130969664, 2130969682, 2130969683, 2130969684, 2130970022, 2130970024, 2130970026, 2130970057};
    public static final int[] STYLEABLE_X2 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130969003, 2130969011, 2130969470, 2130969773};
    public static final int[] STYLEABLE_Y1 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968686, 2130968687, 2130968688, 2130968780, 2130968819, 2130968820, 2130968821, 2130968822, 2130968823, 2130968929, 2130968932, 2130968933, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969173, 2130969276, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969332, 2130969333, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969346, 2130969351, 2130969357};
    public static final int[] STYLEABLE_Y2 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static final int[] STYLEABLE_Z1 = new int[]{2130968935, 2130969624};
    public static final int[] STYLEABLE_Z2 = new int[]{2130969215, 2130969219, 2130970018};
    /**
     * Lacks 2130969303 and 2130969326, both of which STYLEABLE_X1 holds, and holds 16843189 and
     * 16843190, which X1 lacks. Positions in the two tables therefore diverge even inside their
     * shared run.
     */
    public static final int[] STYLEABLE_a2 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968633, 2130968636, 2130968686, 2130968687, 2130968688, 2130968780, 2130968928, 2130968932, 2130968933, 2130968998, 2130969018, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969173, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969327, 2130969328, 2130969329, 2130969330, 2130969332, 2130969333, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969346, 2130969357, 2130969526, 2130969527, 2130969610, 2130969618, 2130969664, 2130969684, 2130970024, 2130970026};
    public static final int[] STYLEABLE_a3 = new int[]{16843436, 16843437};
    public static final int[] STYLEABLE_a4 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969232, 2130969244, 2130969245, 2130969252, 2130969253, 2130969258};
    public static final int[] STYLEABLE_a6 = new int[]{16843039, 16843040, 16843840, 2130968666, 2130968702, 2130968954, 2130969754, 2130969762};
    public static final int[] STYLEABLE_a9 = new int[]{16842960, 16842994, 16842995};
    public static final int[] STYLEABLE_b2 = new int[]{2130969263, 2130969828};
    public static final int[] STYLEABLE_b3 = new int[]{2130968659, 2130968660, 2130968661, 2130968662, 2130968666};
    public static final int[] STYLEABLE_c2 = new int[]{16842931, 2130969280, 2130969281, 2130969282, 2130969331, 2130969344, 2130969345};
    public static final int[] STYLEABLE_c5 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] STYLEABLE_d2 = new int[]{2130968644, 2130968977, 2130968978, 2130968979, 2130968980, 2130968981, 2130968982, 2130968984, 2130968985, 2130968986, 2130969474};
    /**
     * Twenty-three IDs. It includes 2130968593, the ID that STYLEABLE_E skips in its long run.
     */
    public static final int[] STYLEABLE_d5 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968593, 2130968613, 2130968615, 2130968630, 2130968936, 2130969202, 2130969203, 2130969580, 2130969768, 2130970002};
    public static final int[] STYLEABLE_d7 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969142, 2130969151, 2130969885, 2130969940};
    public static final int[] STYLEABLE_e2 = new int[]{2130968641, 2130968642, 2130968685, 2130968850, 2130969023, 2130969157, 2130969797, 2130969951};
    public static final int[] STYLEABLE_e5 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969673, 2130969833};
    public static final int[] STYLEABLE_f2 = new int[]{2130969039};
    public static final int[] STYLEABLE_f5 = new int[]{2130969480, 2130969481, 2130969482, 2130969483, 2130969484, 2130969485};
    public static final int[] STYLEABLE_g2 = new int[]{2130968841, 2130969039, 2130969079, 2130969080, 2130969183, 2130969775, 2130969780};
    public static final int[] STYLEABLE_g5 = new int[]{2130968633, 2130968636, 2130969018, 2130969525, 2130969527, 2130969610, 2130969682, 2130969683, 2130969684, 2130970024};
    /**
     * Thirty IDs, with indices 0 to 29. Its last entry, 2130970018, is also the last entry of
     * STYLEABLE_Z2, at index 2 there.
     */
    public static final int[] STYLEABLE_g6 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969174, 2130969175, 2130969265, 2130969266, 2130969478, 2130969952, 2130969953, 2130969954, 2130969959, 2130969960, 2130969961, 2130969965, 2130969966, 2130969967, 2130969968, 2130969969, 2130969973, 2130969974, 2130969975, 2130970009, 2130970010, 2130970011, 2130970016, 2130970017, 2130970018};
    public static final int[] STYLEABLE_h0 = new int[]{16843065, 2130969182, 2130969217, 2130969222, 2130969476, 2130969767, 2130969769, 2130970009, 2130970012, 2130970019};
    public static final int[] STYLEABLE_h2 = new int[]{2130968700, 2130968701};
    public static final int[] STYLEABLE_h5 = new int[]{2130969584, 2130969587};
    public static final int[] STYLEABLE_h6 = new int[]{2130969793, 2130969794, 2130969795};
    public static final int[] STYLEABLE_i0 = new int[]{2130968621, 2130968666, 2130969039, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969186, 2130969472, 2130969535, 2130969594, 2130969596, 2130969597, 2130969702};
    public static final int[] STYLEABLE_i3 = new int[]{16843296, 16843916, 2130969031, 2130969783, 2130969784, 2130969785, 2130969786};
    public static final int[] STYLEABLE_i5 = new int[]{2130968639, 2130968973, 2130969276, 2130969486, 2130969526, 2130969776};
    public static final int[] STYLEABLE_i6 = new int[]{16843039, 2130968614, 2130968637, 2130968663, 2130968666, 2130968667, 2130969039, 2130969457, 2130969754, 2130969762};
    public static final int[] STYLEABLE_j0 = new int[]{16843072, 2130968927, 2130969234, 2130969754, 2130969762};
    public static final int[] STYLEABLE_j5 = new int[]{2130968991, 2130969277};
    /**
     * Twenty-four IDs whose first five match STYLEABLE_a6 entry for entry, so indices 0 to 4 read
     * the same attributes from both tables. At index 5 they part: 2130968703 here, 2130968954 in
     * STYLEABLE_a6.
     */
    public static final int[] STYLEABLE_k0 = new int[]{16843039, 16843040, 16843840, 2130968666, 2130968702, 2130968703, 2130968704, 2130968705, 2130968706, 2130968708, 2130968709, 2130968710, 2130968711, 2130969158, 2130969406, 2130969407, 2130969408, 2130969594, 2130969596, 2130969597, 2130969601, 2130969754, 2130969762, 2130969766};
    public static final int[] STYLEABLE_k5 = new int[]{2130969882, 2130969883, 2130969884};
    public static final int[] STYLEABLE_l4 = new int[]{16843237, 2130968763, 2130968787, 2130968789, 2130968790, 2130968791, 2130968792, 2130969707, 2130969754, 2130969762, 2130969822, 2130969831, 2130969832};
    public static final int[] STYLEABLE_l5 = new int[]{16843093, 16843097, 16843173, 2130969405, 2130969754};
    public static final int[] STYLEABLE_m4 = new int[]{16843015, 2130968741, 2130968743, 2130968745, 2130968746, 2130968751, 2130968779, 2130968794, 2130969057, 2130969065, 2130970043};
    public static final int[] STYLEABLE_m5 = new int[]{2130968616, 2130968666, 2130969039, 2130969229, 2130969230, 2130969236, 2130969237, 2130969241, 2130969242, 2130969243, 2130969255, 2130969256, 2130969257, 2130969258, 2130969267, 2130969471};
    public static final int[] STYLEABLE_n5 = new int[]{2130969176, 2130969239, 2130969473, 2130969594, 2130969599, 2130969601, 2130969754, 2130969762};
    /**
     * Thirty-six IDs, with indices 0 to 35. Like many tables here, it holds the adjacent pair
     * 2130969754 and 2130969762, at indices 29 and 30; that pair alone makes up STYLEABLE_C4.
     */
    public static final int[] STYLEABLE_o5 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968719, 2130969009, 2130969010, 2130969029, 2130969039, 2130969176, 2130969230, 2130969233, 2130969235, 2130969236, 2130969237, 2130969238, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969254, 2130969256, 2130969258, 2130969259, 2130969471, 2130969754, 2130969762, 2130969834, 2130969835, 2130969836, 2130969837, 2130970004};
    public static final int[] STYLEABLE_p5 = new int[]{2130968825, 2130969881};
    public static final int[] STYLEABLE_q3 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968666, 2130968667, 2130968960, 2130969039, 2130969196, 2130969198, 2130969199, 2130969200, 2130969202, 2130969203, 2130969707, 2130969754, 2130969762, 2130969831, 2130969832, 2130969994};
    public static final int[] STYLEABLE_q5 = new int[]{2130968646, 2130969014, 2130969015, 2130969016, 2130969362, 2130969456, 2130969466, 2130969531, 2130969539, 2130969589, 2130969720, 2130969802, 2130969803, 2130969804, 2130969805, 2130969806, 2130970005, 2130970006, 2130970007};
    public static final int[] STYLEABLE_r5 = new int[]{16843126, 16843465, 2130969590};
    public static final int[] STYLEABLE_r7 = new int[]{2130969935};
    public static final int[] STYLEABLE_s5 = new int[]{2130969819};
    public static final int[] STYLEABLE_t5 = new int[]{16842972, 16843551, 2130969319, 2130969526, 2130970057};
    public static final int[] STYLEABLE_t6 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969667};
    /**
     * Seventy-four IDs, with indices 0 to 73, so index 73 reads 2130969846. It is one of the few
     * tables here long enough for the top values of the second index block, such as ATTR_N8 = 73.
     */
    public static final int[] STYLEABLE_t7 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968724, 2130968725, 2130968726, 2130968727, 2130968728, 2130968729, 2130968730, 2130968731, 2130968732, 2130968733, 2130968734, 2130968966, 2130968967, 2130968968, 2130968969, 2130968970, 2130968971, 2130968974, 2130968975, 2130969046, 2130969047, 2130969048, 2130969049, 2130969050, 2130969051, 2130969052, 2130969053, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969066, 2130969067, 2130969070, 2130969178, 2130969179, 2130969180, 2130969181, 2130969187, 2130969188, 2130969189, 2130969190, 2130969605, 2130969606, 2130969607, 2130969608, 2130969609, 2130969621, 2130969622, 2130969623, 2130969670, 2130969671, 2130969672, 2130969754, 2130969762, 2130969811, 2130969812, 2130969813, 2130969814, 2130969815, 2130969816, 2130969817, 2130969844, 2130969845, 2130969846};
    public static final int[] STYLEABLE_u5 = new int[]{2130969437};
    public static final int[] STYLEABLE_u6 = new int[]{16842960, 2130968934};
    public static final int[] STYLEABLE_w5 = new int[]{2130969477, 2130970046};
    /**
     * Same contents and order as STYLEABLE_h, but a separate array object.
     */
    public static final int[] STYLEABLE_v6 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] STYLEABLE_x5 = new int[]{2130969593, 2130969600};
    public static final int[] STYLEABLE_w6 = new int[]{16843161};
    public static final int[] STYLEABLE_y5 = new int[]{16842948, 16842987, 16842993, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969278, 2130969705, 2130969796, 2130969808};
    public static final int[] STYLEABLE_x6 = new int[]{2130968995};
    public static final int[] STYLEABLE_A5 = new int[]{2130969224};
    /**
     * Fourteen IDs, with indices 0 to 13.
     */
    public static final int[] STYLEABLE_y6 = new int[]{16843044, 16843045, 16843074, 2130969777, 2130969801, 2130969848, 2130969849, 2130969851, 2130969962, 2130969963, 2130969964, 2130970008, 2130970020, 2130970021};
    public static final int[] STYLEABLE_z6 = new int[]{2130970043};
    public static final int[] STYLEABLE_A2 = new int[]{2130968700};
    public static final int[] STYLEABLE_B5 = new int[]{2130968707};
    public static final int[] STYLEABLE_A6 = new int[]{16842754, 16842994, 16843087};
    /**
     * Twenty-seven IDs from 2130969852 to 2130969880, with 2130969874 and 2130969877 absent. Index
     * i equals 2130969852 + i only up to index 21; index 22 reads 2130969875.
     */
    public static final int[] STYLEABLE_B6 = new int[]{2130969852, 2130969853, 2130969854, 2130969855, 2130969856, 2130969857, 2130969858, 2130969859, 2130969860, 2130969861, 2130969862, 2130969863, 2130969864, 2130969865, 2130969866, 2130969867, 2130969868, 2130969869, 2130969870, 2130969871, 2130969872, 2130969873, 2130969875, 2130969876, 2130969878, 2130969879, 2130969880};
    public static final int[] STYLEABLE_C2 = new int[]{2130969251, 2130969364};
    /**
     * Two IDs that also appear as an adjacent pair in STYLEABLE_a6, i6, j0, k0, l4, n5, o5, q3, t7
     * and Q5, at a different position in each.
     */
    public static final int[] STYLEABLE_C4 = new int[]{2130969754, 2130969762};
    public static final int[] STYLEABLE_O8 = new int[]{16842804, 2130969054, 2130969055};
    public static final int[] STYLEABLE_D5 = new int[]{16842804, 16843087, 16843088, 2130968666, 2130968992, 2130968994, 2130969039, 2130969154, 2130969184, 2130969535, 2130969831, 2130969832, 2130969978};
    public static final int[] STYLEABLE_E5 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968634, 2130968635, 2130968648, 2130968655, 2130968666, 2130968831, 2130968926, 2130968993, 2130969159, 2130969176, 2130969184, 2130969204, 2130969275, 2130969685, 2130969686, 2130969744, 2130969745, 2130969746, 2130969838, 2130969847, 2130970042, 2130970058};
    /**
     * Ten IDs with 2130968960 absent, so index 5 reads 2130968961.
     */
    public static final int[] STYLEABLE_F5 = new int[]{2130968955, 2130968956, 2130968957, 2130968958, 2130968959, 2130968961, 2130968962, 2130968963, 2130968964, 2130968965};
    /**
     * Thirty IDs. Its entries 2130968937 to 2130968942 sit at indices 5 to 10 here and at indices
     * 3 to 8 in STYLEABLE_a.
     */
    public static final int[] STYLEABLE_S8 = new int[]{16842927, 16843072, 2130968742, 2130968839, 2130968840, 2130968937, 2130968938, 2130968939, 2130968940, 2130968941, 2130968942, 2130969382, 2130969384, 2130969458, 2130969471, 2130969533, 2130969534, 2130969667, 2130969839, 2130969841, 2130969842, 2130969979, 2130969983, 2130969984, 2130969985, 2130969986, 2130969987, 2130969988, 2130969990, 2130969991};
    public static final int[] STYLEABLE_X8 = new int[]{16842752, 16842970, 2130969595, 2130969598, 2130969950};
    public static final int[] STYLEABLE_Y8 = new int[]{16842964, 2130968666, 2130968667};
    /**
     * One ID, the same one that opens STYLEABLE_W2, X1, Y1, a2 and y5 and sits at index 1 of
     * STYLEABLE_X2.
     */
    public static final int[] STYLEABLE_Z8 = new int[]{16842948};
    /**
     * Six consecutive IDs, so index i reads 2130969409 + i, up to index 5.
     */
    public static final int[] STYLEABLE_h3 = new int[]{2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414};
    public static final int[] STYLEABLE_x4 = new int[]{2130969823, 2130969824};
    public static final int[] STYLEABLE_y4 = new int[]{2130969004, 2130969009, 2130969010, 2130969012, 2130969270};
    /**
     * Two IDs. 2130970043 is index 1 here, index 0 and the only entry of STYLEABLE_z6, and index
     * 10 of STYLEABLE_m4. 2130968751 is index 0 here, index 5 in STYLEABLE_m4 and index 2 in
     * STYLEABLE_W1.
     */
    public static final int[] STYLEABLE_z4 = new int[]{2130968751, 2130970043};
}
