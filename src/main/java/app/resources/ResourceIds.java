/*
 * Declares only public static final values and no methods: int constants that each name a
 * zero-based position, and int arrays that each list ids in a fixed order. A caller takes one of
 * the arrays, gets values back in that array's order, and picks an entry with one of the position
 * constants. Nothing in the declarations ties a constant to an array. Each pairing is correct only
 * if the constant's value is a valid position in its array and that position holds the intended
 * id. All of it is static state, so every user of the class sees the same values and the same
 * array objects.
 */
package app.resources;

/**
 * Attribute id arrays for reading styled attributes, and the indices of entries within them.
 */
public final class ResourceIds {
    /**
     * The int constants are compile-time constants, so the compiler copies their values into any
     * class that uses them. After changing one, every class that reads it must be recompiled, or
     * it keeps the old number. Constants that share a trailing digit often form runs rising by one
     * per letter. Here A0 is 17 and each capital letter adds one, up to U0 at 37, while a0 through
     * f0 cover 11 to 16 just below that run.
     */
    public static final int IDX_A0 = 17;
    /**
     * Many constants below hold 0, among them A2, B3, B6, C1, C2 and D. A shared value only means
     * the entry sits first in whichever array it is used with. It does not make the names
     * interchangeable, because the arrays hold different ids at position 0.
     */
    public static final int IDX_A2 = 0;
    /**
     * A4 through H4 run from 13 to 20, one step per letter, while a4 through k4 start again at 0
     * and reach 10. A lowercase and an uppercase name with the same digit can therefore point to
     * positions far apart.
     */
    public static final int IDX_A4 = 13;
    public static final int IDX_A5 = 5;
    /**
     * The digit-7 run climbs from a7 at 23 through z7 at 48, then continues with A7 at 49 up to N7
     * at 64, the largest position in this class. Using 64 needs an array of at least 65 entries;
     * indexing a shorter int array with it throws ArrayIndexOutOfBoundsException.
     */
    public static final int IDX_A7 = 49;
    public static final int IDX_B0 = 18;
    public static final int IDX_B3 = 0;
    public static final int IDX_B4 = 14;
    public static final int IDX_B5 = 6;
    public static final int IDX_B6 = 0;
    public static final int IDX_B7 = 50;
    public static final int IDX_C0 = 19;
    public static final int IDX_C1 = 0;
    public static final int IDX_C2 = 0;
    public static final int IDX_C3 = 1;
    public static final int IDX_C4 = 15;
    public static final int IDX_C5 = 7;
    public static final int IDX_C7 = 51;
    /**
     * The plain-letter constants form separate runs: D through J take 0 to 6, N is 0, P through Z
     * take 0 to 10, l through s take 0 to 7, and v and w take 0 and 1. So D, N, P, l and v all
     * equal 0, and J and V both equal 6. Equal numbers name the same entry only within the same
     * array.
     */
    public static final int IDX_D = 0;
    public static final int IDX_D0 = 20;
    public static final int IDX_D1 = 1;
    public static final int IDX_D2 = 1;
    public static final int IDX_D4 = 16;
    public static final int IDX_D6 = 0;
    public static final int IDX_D7 = 52;
    public static final int IDX_E = 1;
    public static final int IDX_E0 = 21;
    public static final int IDX_E2 = 2;
    public static final int IDX_E3 = 0;
    public static final int IDX_E4 = 17;
    public static final int IDX_E6 = 1;
    public static final int IDX_E7 = 53;
    public static final int IDX_F = 2;
    public static final int IDX_F0 = 22;
    public static final int IDX_F1 = 0;
    public static final int IDX_F2 = 3;
    public static final int IDX_F3 = 1;
    public static final int IDX_F4 = 18;
    public static final int IDX_F6 = 2;
    public static final int IDX_F7 = 54;
    public static final int IDX_G = 3;
    public static final int IDX_G0 = 23;
    public static final int IDX_G1 = 1;
    public static final int IDX_G2 = 4;
    public static final int IDX_G3 = 2;
    public static final int IDX_G4 = 19;
    public static final int IDX_G6 = 3;
    /**
     * G7 jumps from F7 at 54 to 57, so 55 and 56 have no name in this run. A value cannot be
     * worked out by counting letters from a neighbour; read each one as written.
     */
    public static final int IDX_G7 = 57;
    public static final int IDX_H = 4;
    public static final int IDX_H0 = 24;
    public static final int IDX_H1 = 2;
    public static final int IDX_H2 = 5;
    public static final int IDX_H4 = 20;
    public static final int IDX_H6 = 4;
    public static final int IDX_H7 = 58;
    public static final int IDX_I = 5;
    public static final int IDX_I0 = 25;
    public static final int IDX_I1 = 3;
    public static final int IDX_I2 = 6;
    public static final int IDX_I3 = 0;
    public static final int IDX_I6 = 5;
    public static final int IDX_I7 = 59;
    public static final int IDX_J = 6;
    public static final int IDX_J0 = 26;
    public static final int IDX_J1 = 4;
    public static final int IDX_J2 = 7;
    public static final int IDX_J3 = 1;
    public static final int IDX_J6 = 6;
    public static final int IDX_J7 = 60;
    public static final int IDX_K0 = 27;
    public static final int IDX_K1 = 5;
    public static final int IDX_K2 = 8;
    public static final int IDX_K3 = 2;
    public static final int IDX_K6 = 7;
    public static final int IDX_K7 = 61;
    public static final int IDX_L0 = 28;
    public static final int IDX_L1 = 6;
    public static final int IDX_L2 = 9;
    public static final int IDX_L6 = 8;
    public static final int IDX_L7 = 62;
    public static final int IDX_M0 = 29;
    public static final int IDX_M1 = 7;
    public static final int IDX_M2 = 10;
    /**
     * M5 through Z5 count from 0 to 13, one per letter, so this run fits an array of at least 14
     * entries, and Z5 at 13 is its highest slot.
     */
    public static final int IDX_M5 = 0;
    public static final int IDX_M6 = 9;
    public static final int IDX_M7 = 63;
    public static final int IDX_N = 0;
    public static final int IDX_N0 = 30;
    public static final int IDX_N1 = 8;
    public static final int IDX_N2 = 11;
    public static final int IDX_N3 = 0;
    public static final int IDX_N5 = 1;
    public static final int IDX_N6 = 10;
    public static final int IDX_N7 = 64;
    public static final int IDX_O0 = 31;
    public static final int IDX_O1 = 9;
    public static final int IDX_O2 = 12;
    public static final int IDX_O3 = 1;
    public static final int IDX_O4 = 0;
    public static final int IDX_O5 = 2;
    public static final int IDX_O6 = 11;
    public static final int IDX_P = 0;
    public static final int IDX_P0 = 32;
    public static final int IDX_P1 = 10;
    public static final int IDX_P2 = 13;
    public static final int IDX_P3 = 2;
    public static final int IDX_P5 = 3;
    public static final int IDX_P6 = 12;
    /**
     * P7, Q7 and R7 hold 0, 1 and 2. They form a short run separate from the digit-7 run that
     * climbs into the 60s, and their low values fit even a three-entry array.
     */
    public static final int IDX_P7 = 0;
    public static final int IDX_Q = 1;
    public static final int IDX_Q0 = 33;
    public static final int IDX_Q1 = 11;
    public static final int IDX_Q2 = 14;
    public static final int IDX_Q5 = 4;
    public static final int IDX_Q6 = 13;
    public static final int IDX_Q7 = 1;
    public static final int IDX_R = 2;
    public static final int IDX_R0 = 34;
    public static final int IDX_R1 = 12;
    public static final int IDX_R2 = 15;
    public static final int IDX_R5 = 5;
    public static final int IDX_R6 = 14;
    public static final int IDX_R7 = 2;
    public static final int IDX_S = 3;
    public static final int IDX_S0 = 35;
    /**
     * S1 is 15 although R1 is 12, so 13 and 14 are passed over in this run; T1 follows at 16.
     */
    public static final int IDX_S1 = 15;
    public static final int IDX_S2 = 16;
    public static final int IDX_S5 = 6;
    public static final int IDX_S6 = 15;
    public static final int IDX_T = 4;
    public static final int IDX_T0 = 36;
    public static final int IDX_T1 = 16;
    /**
     * T2 is 19 after S2 at 16, and U2 at 20 carries the run on from there.
     */
    public static final int IDX_T2 = 19;
    public static final int IDX_T4 = 0;
    public static final int IDX_T5 = 7;
    public static final int IDX_T6 = 16;
    public static final int IDX_U = 5;
    public static final int IDX_U0 = 37;
    public static final int IDX_U2 = 20;
    public static final int IDX_U5 = 8;
    public static final int IDX_U6 = 17;
    public static final int IDX_V = 6;
    /**
     * V0 is 39 where counting on from U0 at 37 would give 38, another sign that these runs are not
     * strictly consecutive.
     */
    public static final int IDX_V0 = 39;
    public static final int IDX_V1 = 0;
    public static final int IDX_V4 = 0;
    public static final int IDX_V5 = 9;
    public static final int IDX_V6 = 18;
    public static final int IDX_W = 7;
    public static final int IDX_W0 = 40;
    public static final int IDX_W2 = 0;
    public static final int IDX_W5 = 10;
    public static final int IDX_W6 = 19;
    public static final int IDX_X = 8;
    public static final int IDX_X0 = 41;
    public static final int IDX_X1 = 0;
    public static final int IDX_X2 = 1;
    public static final int IDX_X5 = 11;
    public static final int IDX_X6 = 20;
    public static final int IDX_Y = 9;
    public static final int IDX_Y1 = 1;
    public static final int IDX_Y2 = 2;
    public static final int IDX_Y4 = 0;
    public static final int IDX_Y5 = 12;
    public static final int IDX_Y6 = 21;
    public static final int IDX_Z = 10;
    public static final int IDX_Z0 = 0;
    public static final int IDX_Z4 = 1;
    public static final int IDX_Z5 = 13;
    public static final int IDX_Z6 = 22;
    public static final int IDX_a0 = 11;
    public static final int IDX_a1 = 1;
    public static final int IDX_a3 = 1;
    public static final int IDX_a4 = 0;
    public static final int IDX_a5 = 2;
    /**
     * a6 is 14 while Z6 just above is 22. b6 through l6 then rise from 15 to 25 and overlap the
     * capital run D6 to Z6, which covers 0 to 22; for example, 15 is held by both S6 and b6.
     */
    public static final int IDX_a6 = 14;
    public static final int IDX_a7 = 23;
    public static final int IDX_b0 = 12;
    public static final int IDX_b1 = 2;
    public static final int IDX_b3 = 2;
    public static final int IDX_b4 = 1;
    public static final int IDX_b5 = 3;
    public static final int IDX_b6 = 15;
    public static final int IDX_b7 = 24;
    public static final int IDX_c0 = 13;
    public static final int IDX_c1 = 3;
    public static final int IDX_c2 = 0;
    public static final int IDX_c3 = 3;
    public static final int IDX_c4 = 2;
    public static final int IDX_c5 = 4;
    public static final int IDX_c6 = 16;
    public static final int IDX_c7 = 25;
    public static final int IDX_d0 = 14;
    public static final int IDX_d1 = 4;
    public static final int IDX_d2 = 1;
    public static final int IDX_d3 = 4;
    public static final int IDX_d4 = 3;
    public static final int IDX_d5 = 5;
    public static final int IDX_d6 = 17;
    public static final int IDX_d7 = 26;
    public static final int IDX_e0 = 15;
    public static final int IDX_e1 = 5;
    public static final int IDX_e2 = 2;
    /**
     * e3 is 6 after d3 at 4, leaving 5 without a name here. f3 through h3 then continue at 7 to 9,
     * and a3 starts its run at 1 rather than 0.
     */
    public static final int IDX_e3 = 6;
    public static final int IDX_e4 = 4;
    public static final int IDX_e5 = 6;
    public static final int IDX_e6 = 18;
    public static final int IDX_e7 = 27;
    public static final int IDX_f0 = 16;
    public static final int IDX_f1 = 6;
    public static final int IDX_f3 = 7;
    public static final int IDX_f4 = 5;
    public static final int IDX_f5 = 7;
    public static final int IDX_f6 = 19;
    public static final int IDX_f7 = 28;
    public static final int IDX_g3 = 8;
    public static final int IDX_g4 = 6;
    public static final int IDX_g5 = 8;
    public static final int IDX_g6 = 20;
    public static final int IDX_g7 = 29;
    public static final int IDX_h3 = 9;
    public static final int IDX_h4 = 7;
    public static final int IDX_h5 = 9;
    public static final int IDX_h6 = 21;
    public static final int IDX_h7 = 30;
    public static final int IDX_i1 = 0;
    public static final int IDX_i4 = 8;
    public static final int IDX_i6 = 22;
    public static final int IDX_i7 = 31;
    public static final int IDX_j0 = 0;
    public static final int IDX_j1 = 1;
    public static final int IDX_j3 = 0;
    public static final int IDX_j4 = 9;
    public static final int IDX_j5 = 0;
    public static final int IDX_j6 = 23;
    public static final int IDX_j7 = 32;
    public static final int IDX_k0 = 1;
    public static final int IDX_k3 = 1;
    public static final int IDX_k4 = 10;
    public static final int IDX_k5 = 1;
    public static final int IDX_k6 = 24;
    public static final int IDX_k7 = 33;
    public static final int IDX_l = 0;
    public static final int IDX_l0 = 2;
    public static final int IDX_l1 = 0;
    public static final int IDX_l3 = 2;
    public static final int IDX_l5 = 2;
    public static final int IDX_l6 = 25;
    public static final int IDX_l7 = 34;
    public static final int IDX_m = 1;
    public static final int IDX_m0 = 3;
    public static final int IDX_m1 = 1;
    public static final int IDX_m3 = 3;
    public static final int IDX_m5 = 3;
    public static final int IDX_m7 = 35;
    public static final int IDX_n = 2;
    public static final int IDX_n0 = 4;
    public static final int IDX_n1 = 2;
    public static final int IDX_n3 = 4;
    /**
     * n4 through z4 number 0 to 12 without gaps, so within this run a letter's value equals its
     * distance from n; z4 is twelve letters on and holds 12.
     */
    public static final int IDX_n4 = 0;
    public static final int IDX_n5 = 4;
    public static final int IDX_n6 = 0;
    public static final int IDX_n7 = 36;
    public static final int IDX_o = 3;
    public static final int IDX_o0 = 5;
    public static final int IDX_o3 = 5;
    public static final int IDX_o4 = 1;
    public static final int IDX_o5 = 5;
    public static final int IDX_o6 = 1;
    public static final int IDX_o7 = 37;
    public static final int IDX_p = 4;
    public static final int IDX_p0 = 6;
    public static final int IDX_p3 = 6;
    public static final int IDX_p4 = 2;
    public static final int IDX_p5 = 6;
    public static final int IDX_p6 = 2;
    public static final int IDX_p7 = 38;
    public static final int IDX_q = 5;
    public static final int IDX_q0 = 7;
    public static final int IDX_q3 = 7;
    public static final int IDX_q4 = 3;
    /**
     * q5 is 9 after p5 at 6, so the run that began at j5 with 0 stops being consecutive here; r5
     * follows at 10.
     */
    public static final int IDX_q5 = 9;
    public static final int IDX_q6 = 3;
    public static final int IDX_q7 = 39;
    public static final int IDX_r = 6;
    public static final int IDX_r0 = 8;
    public static final int IDX_r3 = 8;
    public static final int IDX_r4 = 4;
    public static final int IDX_r5 = 10;
    public static final int IDX_r6 = 4;
    public static final int IDX_r7 = 40;
    public static final int IDX_s = 7;
    public static final int IDX_s0 = 9;
    public static final int IDX_s3 = 9;
    public static final int IDX_s4 = 5;
    public static final int IDX_s6 = 5;
    public static final int IDX_s7 = 41;
    public static final int IDX_t0 = 10;
    public static final int IDX_t4 = 6;
    public static final int IDX_t6 = 6;
    public static final int IDX_t7 = 42;
    public static final int IDX_u0 = 11;
    public static final int IDX_u2 = 0;
    public static final int IDX_u4 = 7;
    public static final int IDX_u6 = 7;
    public static final int IDX_u7 = 43;
    /**
     * v and w are 0 and 1, the same values as l and m at the start of the l-to-s run. Which entry
     * they read depends only on the array they are paired with.
     */
    public static final int IDX_v = 0;
    public static final int IDX_v0 = 12;
    public static final int IDX_v2 = 1;
    public static final int IDX_v3 = 0;
    public static final int IDX_v4 = 8;
    public static final int IDX_v5 = 0;
    public static final int IDX_v6 = 8;
    public static final int IDX_v7 = 44;
    public static final int IDX_w = 1;
    public static final int IDX_w0 = 13;
    public static final int IDX_w2 = 2;
    public static final int IDX_w3 = 1;
    public static final int IDX_w4 = 9;
    public static final int IDX_w5 = 1;
    public static final int IDX_w6 = 9;
    public static final int IDX_w7 = 45;
    public static final int IDX_x0 = 14;
    public static final int IDX_x2 = 3;
    public static final int IDX_x4 = 10;
    public static final int IDX_x5 = 2;
    public static final int IDX_x6 = 10;
    public static final int IDX_x7 = 46;
    public static final int IDX_y0 = 15;
    public static final int IDX_y3 = 0;
    public static final int IDX_y4 = 11;
    public static final int IDX_y5 = 3;
    /**
     * y6 is 12 after x6 at 10, and z6 is 14. So although n6 is 0, z6 is not 12, and positions in
     * this run cannot be derived from the letter.
     */
    public static final int IDX_y6 = 12;
    public static final int IDX_y7 = 47;
    public static final int IDX_z0 = 16;
    public static final int IDX_z3 = 1;
    public static final int IDX_z4 = 12;
    public static final int IDX_z5 = 4;
    public static final int IDX_z6 = 14;
    public static final int IDX_z7 = 48;
    /**
     * Holds 29 ids in ascending order, so valid positions run from 0 to 28. The same id can sit at
     * different positions in different arrays: 2130969003 is at position 12 here but at position 3
     * in ATTRS_k. A position constant is therefore right only for the one array whose layout it
     * matches.
     */
    public static final int[] ATTRS_a = {2130968668, 2130968675, 2130968676, 2130968853, 2130968854, 2130968855, 2130968856, 2130968857,
            2130968858, 2130968930, 2130968960, 2130968961, 2130969003, 2130969114, 2130969121, 2130969127,
            2130969128, 2130969131, 2130969154, 2130969175, 2130969307, 2130969436, 2130969491, 2130969509,
            2130969510, 2130969638, 2130969642, 2130969767, 2130969779};
    /**
     * A one-entry array: only position 0 is valid, and indexing it with any constant above 0
     * throws ArrayIndexOutOfBoundsException. ATTRS_c, ATTRS_M, ATTRS_g0, ATTRS_z2, ATTRS_U1 and
     * others below also hold a single entry.
     */
    public static final int[] ATTRS_b = {16842931};
    /**
     * Its single id is also the first entry of ATTRS_h0, which continues with 16843072. Position 0
     * reads the same id from both arrays, but only ATTRS_h0 has a position 1.
     */
    public static final int[] ATTRS_c = {16843071};
    /**
     * Has length 0, so every index throws and a loop over it runs zero times. Code that takes the
     * length from the array needs no special case, but any fixed position constant cannot be used
     * with it.
     */
    public static final int[] ATTRS_d = new int[0];
    /**
     * Begins with the same two ids as ATTRS_a, then differs: position 2 holds 2130968812 here but
     * 2130968676 in ATTRS_a. The shared prefix lines up positions 0 and 1 between the two arrays
     * and nothing after them.
     */
    public static final int[] ATTRS_e = {2130968668, 2130968675, 2130968812, 2130969114, 2130969642, 2130969779};
    public static final int[] ATTRS_f = {2130969030, 2130969160};
    /**
     * Holds eight ids, one from the lower range followed by seven from the higher range. In each
     * mixed array checked here, the lower values come first, which keeps the order ascending.
     */
    public static final int[] ATTRS_g = {16842994, 2130968731, 2130968732, 2130969296, 2130969297, 2130969432, 2130969592, 2130969596};
    /**
     * Holds the same six ids in the same order as ATTRS_F5, yet each array literal creates its own
     * object. The two compare unequal with == and equal with java.util.Arrays.equals, and writing
     * an element through one reference does not change the other.
     */
    public static final int[] ATTRS_h = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] ATTRS_i = {16842960, 16843161};
    /**
     * 16843161 sits at position 0 here and in ATTRS_G5, but at position 1 in ATTRS_i, so the
     * constant that reaches it differs by array.
     */
    public static final int[] ATTRS_j = {16843161, 16843849, 16843850, 16843851};
    public static final int[] ATTRS_k = {16842964, 16843919, 16844096, 2130969003, 2130969031, 2130969283, 2130969284, 2130969631};
    public static final int[] ATTRS_t = {2130969625, 2130969626, 2130969628, 2130969629};
    public static final int[] ATTRS_u = {2130969278, 2130969279};
    public static final int[] ATTRS_x = {16843033, 2130969616, 2130969765, 2130969766};
    public static final int[] ATTRS_y = {16843074, 2130969760, 2130969761, 2130969762};
    /**
     * Starts with 16842804, the same first id as ATTRS_A, ATTRS_i0, ATTRS_H3, ATTRS_O7 and
     * ATTRS_T7. Position 0 reads that id from any of them, while later positions diverge.
     */
    public static final int[] ATTRS_z = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * Holds 21 ids at positions 0 to 20. Its entries 2130969084, 2130969093, 2130969699 and
     * 2130969735 sit at positions 15, 16, 19 and 20. ATTRS_m6 ends with the same four at positions
     * 12 to 15, so reading them from that array needs a different constant for each.
     */
    public static final int[] ATTRS_A = {16842804, 2130968659, 2130968660, 2130968661, 2130968662, 2130968663, 2130968985, 2130968986,
            2130968987, 2130968988, 2130968990, 2130968991, 2130968992, 2130968993, 2130969057, 2130969084,
            2130969093, 2130969199, 2130969286, 2130969699, 2130969735};
    /**
     * After two lower-range ids, positions 2 to 14 hold the consecutive ids 2130968592 to
     * 2130968604, so position p there holds 2130968590 + p. Position 15 holds 2130968606 and
     * breaks the pattern. The array has well over 100 entries, so every position constant in this
     * class, the largest being 64, falls inside it.
     */
    public static final int[] ATTRS_B = {16842839, 16842926, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597,
            2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968606,
            2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968613, 2130968614,
            2130968615, 2130968616, 2130968617, 2130968618, 2130968619, 2130968620, 2130968621, 2130968622,
            2130968623, 2130968624, 2130968629, 2130968632, 2130968633, 2130968634, 2130968635, 2130968658,
            2130968706, 2130968724, 2130968725, 2130968726, 2130968727, 2130968728, 2130968734, 2130968735,
            2130968758, 2130968769, 2130968820, 2130968821, 2130968822, 2130968824, 2130968825, 2130968826,
            2130968827, 2130968834, 2130968835, 2130968842, 2130968868, 2130968949, 2130968954, 2130968955,
            2130968965, 2130968967, 2130968995, 2130968996, 2130968999, 2130969000, 2130969002, 2130969127,
            2130969148, 2130969291, 2130969292, 2130969293, 2130969295, 2130969298, 2130969299, 2130969300,
            2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969465, 2130969467,
            2130969468, 2130969490, 2130969492, 2130969517, 2130969519, 2130969520, 2130969521, 2130969559,
            2130969562, 2130969567, 2130969568, 2130969608, 2130969609, 2130969654, 2130969710, 2130969712,
            2130969713, 2130969714, 2130969716, 2130969717, 2130969718, 2130969719, 2130969728, 2130969730,
            2130969781, 2130969782, 2130969783, 2130969784, 2130969837, 2130969852, 2130969853, 2130969854,
            2130969855, 2130969856, 2130969857, 2130969858, 2130969859, 2130969860, 2130969861};
    public static final int[] ATTRS_C = {2130968669, 2130968679, 2130968681, 2130969129, 2130969341, 2130969443, 2130969836};
    public static final int[] ATTRS_K = {16843065, 2130969119, 2130969155, 2130969387, 2130969580, 2130969582, 2130969792, 2130969795,
            2130969797};
    /**
     * Holds 11 ids at positions 0 to 10. It ends with 2130969458, 2130969460 and 2130969461 at
     * positions 8 to 10, the same three ids that open ATTRS_i2.
     */
    public static final int[] ATTRS_L = {2130968677, 2130969003, 2130969043, 2130969044, 2130969045, 2130969046, 2130969047, 2130969122,
            2130969458, 2130969460, 2130969461};
    public static final int[] ATTRS_M = {2130969170};
    /**
     * Holds 18 ids. 2130969458, 2130969460 and 2130969461 are at positions 12 to 14 here, 8 to 10
     * in ATTRS_L and 0 to 2 in ATTRS_i2, so one id takes three different positions across three
     * arrays.
     */
    public static final int[] ATTRS_O = {16843039, 16843840, 2130968677, 2130968693, 2130968694, 2130968695, 2130968696, 2130968697,
            2130968699, 2130968700, 2130968701, 2130969106, 2130969458, 2130969460, 2130969461, 2130969464,
            2130969573, 2130969576};
    public static final int[] ATTRS_g0 = {2130968641};
    public static final int[] ATTRS_h0 = {16843071, 16843072, 2130968738, 2130968739, 2130968740, 2130968742, 2130968743, 2130968744,
            2130968859, 2130968860, 2130968862, 2130968863, 2130968865};
    /**
     * The first seven entries, positions 0 to 6, come from the lower range, and position 7 starts
     * the higher range at 2130968762. Any constant of 7 or more therefore reads a higher-range id
     * here.
     */
    public static final int[] ATTRS_i0 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968762, 2130968763,
            2130968766, 2130968767, 2130968770, 2130968771, 2130968772, 2130968774, 2130968775, 2130968776,
            2130968777, 2130968778, 2130968779, 2130968780, 2130968785, 2130968786, 2130968787, 2130968789,
            2130968805, 2130968806, 2130968807, 2130968808, 2130968809, 2130968810, 2130968811, 2130969020,
            2130969120, 2130969132, 2130969137, 2130969540, 2130969573, 2130969576, 2130969588, 2130969731,
            2130969740};
    public static final int[] ATTRS_Y0 = {2130968760, 2130968781, 2130968782, 2130968783, 2130969569, 2130969597, 2130969600};
    public static final int[] ATTRS_g1 = {2130969156, 2130969158, 2130969159};
    public static final int[] ATTRS_h1 = {2130968801, 2130968804};
    public static final int[] ATTRS_k1 = {2130968802, 2130969333, 2130969570};
    public static final int[] ATTRS_o1 = {2130968816, 2130968817, 2130968866, 2130969033, 2130969034, 2130969035, 2130969036, 2130969037,
            2130969038, 2130969039, 2130969042, 2130969095, 2130969346, 2130969554, 2130969556, 2130969632,
            2130969767, 2130969769, 2130969770, 2130969780};
    public static final int[] ATTRS_p1 = {2130969208, 2130969209};
    public static final int[] ATTRS_q1 = {16843173, 16843551, 2130968642};
    public static final int[] ATTRS_r1 = {16843015, 2130968729, 2130968736, 2130968737};
    /**
     * Positions 55 to 100 hold the consecutive ids 2130969210 to 2130969255, so position p in that
     * span holds 2130969155 + p; for example, p = 60 gives 2130969215. The number of entries
     * before the span fixes every later position, so adding or removing one id earlier in the
     * literal shifts every position after it by one.
     */
    public static final int[] ATTRS_s1 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968647, 2130968648,
            2130968688, 2130968689, 2130968690, 2130968756, 2130968848, 2130968849, 2130968983, 2130969064,
            2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072,
            2130969073, 2130969074, 2130969075, 2130969076, 2130969078, 2130969079, 2130969080, 2130969081,
            2130969082, 2130969109, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215,
            2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223,
            2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231,
            2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239,
            2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247,
            2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255,
            2130969257, 2130969258, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267,
            2130969268, 2130969271, 2130969281, 2130969421, 2130969422, 2130969475, 2130969483, 2130969488,
            2130969511, 2130969512, 2130969513, 2130969800, 2130969802, 2130969804, 2130969842};
    /**
     * Shares its first id, 16842948, with ATTRS_s1, ATTRS_v1, ATTRS_o2, ATTRS_R4 and ATTRS_Z7. Its
     * second id is 16842965 where ATTRS_s1 has 16842960, so the two layouts part from position 1
     * onward.
     */
    public static final int[] ATTRS_t1 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
            16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
            16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968688, 2130968689, 2130968690,
            2130968756, 2130968793, 2130968794, 2130968795, 2130968796, 2130968797, 2130968845, 2130968848,
            2130968849, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070,
            2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969078, 2130969079,
            2130969080, 2130969081, 2130969082, 2130969109, 2130969201, 2130969210, 2130969211, 2130969212,
            2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220,
            2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228,
            2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236,
            2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244,
            2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252,
            2130969253, 2130969254, 2130969255, 2130969257, 2130969258, 2130969262, 2130969263, 2130969264,
            2130969265, 2130969266, 2130969267, 2130969268, 2130969271, 2130969276, 2130969281};
    public static final int[] ATTRS_u1 = {2130968851, 2130969487};
    /**
     * Close to ATTRS_s1 but not the same: it includes 16843189 and 16843190 and leaves out
     * 2130969228 and 2130969251, among others. An id found in both arrays therefore usually sits
     * at a different position in each, and a constant chosen for one does not carry over.
     */
    public static final int[] ATTRS_v1 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968647, 2130968648, 2130968688, 2130968689, 2130968690, 2130968756, 2130968844, 2130968848,
            2130968849, 2130968948, 2130968983, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068,
            2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076,
            2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969109, 2130969210, 2130969211,
            2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219,
            2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227,
            2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236,
            2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244,
            2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969252, 2130969253,
            2130969254, 2130969255, 2130969257, 2130969258, 2130969262, 2130969263, 2130969264, 2130969265,
            2130969266, 2130969267, 2130969268, 2130969271, 2130969281, 2130969421, 2130969422, 2130969475,
            2130969483, 2130969488, 2130969513, 2130969802, 2130969804};
    public static final int[] ATTRS_w1 = {2130969195, 2130969630};
    public static final int[] ATTRS_x1 = {16842931, 2130969205, 2130969206, 2130969207, 2130969256, 2130969269, 2130969270};
    public static final int[] ATTRS_y1 = {2130968656, 2130968924, 2130968925, 2130968926, 2130968927, 2130968928, 2130968929, 2130968931,
            2130968932, 2130968933, 2130969384};
    public static final int[] ATTRS_z1 = {2130968653, 2130968654, 2130968687, 2130968819, 2130968989, 2130969105, 2130969607, 2130969748};
    public static final int[] ATTRS_A1 = {2130968815, 2130969003, 2130969040, 2130969120, 2130969588, 2130969595};
    public static final int[] ATTRS_B1 = {2130968691, 2130968692};
    public static final int[] ATTRS_E1 = {16842766, 2130968677, 2130968678, 2130968705, 2130969003, 2130969020, 2130969048, 2130969049,
            2130969120, 2130969130, 2130969344, 2130969507, 2130969540, 2130969573, 2130969576, 2130969588,
            2130969829};
    /**
     * Holds only 2130968691, the first entry of ATTRS_B1. Position 0 reads the same id from both
     * arrays, and position 1 exists only in ATTRS_B1.
     */
    public static final int[] ATTRS_U1 = {2130968691};
    public static final int[] ATTRS_W1 = {2130969184, 2130969288};
    public static final int[] ATTRS_Z1 = {2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091};
    public static final int[] ATTRS_a2 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969083, 2130969092, 2130969093, 2130969094,
            2130969810};
    public static final int[] ATTRS_b2 = {16843017, 16843264, 2130969096};
    public static final int[] ATTRS_f2 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051};
    public static final int[] ATTRS_g2 = {16843173, 16844052};
    public static final int[] ATTRS_h2 = {2130968646, 2130968702, 2130968723, 2130968867, 2130968920, 2130969149, 2130969150, 2130969151,
            2130969152, 2130969456, 2130969542, 2130969543, 2130969544, 2130969844};
    /**
     * Its four ids appear in the same order in ATTRS_O at positions 12 to 15, so adding 12 to a
     * position here gives the matching position there.
     */
    public static final int[] ATTRS_i2 = {2130969458, 2130969460, 2130969461, 2130969464};
    public static final int[] ATTRS_j2 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968923, 2130969098, 2130969421, 2130969423, 2130969800, 2130969802,
            2130969804};
    /**
     * Matches ATTRS_m2 at positions 0 to 15 and differs from 16 on. Position 16 holds 2130969846
     * here and 2130969845 in ATTRS_m2, and each of positions 16 to 20 reads an id one higher here
     * than there. Both arrays hold 21 ids.
     */
    public static final int[] ATTRS_k2 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968923, 2130969098, 2130969421, 2130969423, 2130969802, 2130969804, 2130969846,
            2130969847, 2130969848, 2130969849, 2130969850};
    public static final int[] ATTRS_l2 = {2130968923, 2130968983, 2130969098, 2130969193, 2130969423, 2130969475, 2130969477, 2130969478,
            2130969479, 2130969480, 2130969601, 2130969802};
    /**
     * Position 20 here holds 2130969849, which ATTRS_k2 keeps at position 19, while 2130969850 at
     * position 20 of ATTRS_k2 has no place in this array.
     */
    public static final int[] ATTRS_m2 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968923, 2130969098, 2130969421, 2130969423, 2130969802, 2130969804, 2130969845,
            2130969846, 2130969847, 2130969848, 2130969849};
    public static final int[] ATTRS_n2 = {2130969098, 2130969423, 2130969424, 2130969425, 2130969445, 2130969447, 2130969448, 2130969806,
            2130969808, 2130969809, 2130969839, 2130969840, 2130969841};
    public static final int[] ATTRS_o2 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968688, 2130968689, 2130968690, 2130968756, 2130968848, 2130968849, 2130969109, 2130969210,
            2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218,
            2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226,
            2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234,
            2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242,
            2130969243, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251,
            2130969252, 2130969253, 2130969254, 2130969255, 2130969257, 2130969258, 2130969262, 2130969263,
            2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969271, 2130969281, 2130969343,
            2130969348, 2130969386, 2130969390};
    public static final int[] ATTRS_p2 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968961, 2130968966, 2130969381, 2130969586};
    public static final int[] ATTRS_q2 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] ATTRS_r2 = {2130969153, 2130969157};
    public static final int[] ATTRS_s2 = {16843436, 16843437};
    public static final int[] ATTRS_t2 = {2130968670, 2130968671, 2130968672, 2130968673};
    public static final int[] ATTRS_y2 = {2130969310, 2130969311, 2130969312, 2130969313, 2130969314};
    public static final int[] ATTRS_z2 = {16843296};
    public static final int[] ATTRS_B2 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968677, 2130968678, 2130968875,
            2130969003, 2130969131, 2130969133, 2130969134, 2130969135, 2130969138, 2130969139, 2130969540,
            2130969573, 2130969576, 2130969633, 2130969634};
    public static final int[] ATTRS_V2 = {2130968759, 2130969569, 2130969600};
    public static final int[] ATTRS_Z2 = {16843277, 2130968934, 2130968935, 2130968936, 2130968937, 2130969442, 2130969518, 2130969862,
            2130969863, 2130969864};
    public static final int[] ATTRS_i3 = {16843191, 16843192, 16843193, 16843194, 2130969168, 2130969177, 2130969178, 2130969185,
            2130969186, 2130969190};
    public static final int[] ATTRS_t3 = {16843237, 2130968741, 2130968762, 2130968764, 2130968765, 2130968766, 2130969540, 2130969573,
            2130969576, 2130969627, 2130969633, 2130969634};
    /**
     * ATTRS_u3 and ATTRS_x3 list the same two ids in the same order as separate array objects. A
     * position valid in one reads the same id in the other, while a write made through one
     * reference is not seen through the other.
     */
    public static final int[] ATTRS_u3 = {2130968736, 2130969830};
    public static final int[] ATTRS_x3 = {2130968736, 2130969830};
    /**
     * The pair 2130969573, 2130969576 also appears as adjacent entries in ATTRS_O, ATTRS_E1,
     * ATTRS_B2, ATTRS_t3, ATTRS_m4, ATTRS_i0, ATTRS_i5 and ATTRS_C6, each at its own offset. For
     * example, it sits at positions 16 and 17 in ATTRS_O and at 7 and 8 in ATTRS_t3.
     */
    public static final int[] ATTRS_A3 = {2130969573, 2130969576};
    /**
     * ATTRS_D3 and ATTRS_H3 differ only at position 0, so positions 1 and 2 read the same two ids
     * from either array.
     */
    public static final int[] ATTRS_D3 = {16843958, 16844159, 2130969286};
    public static final int[] ATTRS_H3 = {16842804, 16844159, 2130969286};
    public static final int[] ATTRS_L3 = {2130968803, 2130969194};
    public static final int[] ATTRS_M3 = {2130969435, 2130969639, 2130969768};
    public static final int[] ATTRS_Q3 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] ATTRS_R3 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968605, 2130968625, 2130968627, 2130968645, 2130968852,
            2130969138, 2130969139, 2130969444, 2130969581, 2130969786};
    public static final int[] ATTRS_S3 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969506, 2130969635};
    public static final int[] ATTRS_T3 = {2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397};
    public static final int[] ATTRS_U3 = {2130968647, 2130968648, 2130968983, 2130969420, 2130969422, 2130969475, 2130969511, 2130969512,
            2130969513, 2130969802};
    public static final int[] ATTRS_V3 = {2130969446, 2130969449};
    public static final int[] ATTRS_W3 = {2130968651, 2130968921, 2130969201, 2130969398, 2130969421, 2130969589};
    public static final int[] ATTRS_X3 = {2130968939, 2130969202};
    public static final int[] ATTRS_Y3 = {2130969695, 2130969696, 2130969697};
    public static final int[] ATTRS_Z3 = {2130968677, 2130969003, 2130969167, 2130969172, 2130969173, 2130969176, 2130969188, 2130969189,
            2130969190, 2130969198, 2130969382};
    public static final int[] ATTRS_l4 = {2130969113, 2130969383};
    public static final int[] ATTRS_m4 = {16842964, 16842973, 16843039, 2130969003, 2130969113, 2130969167, 2130969169, 2130969171,
            2130969172, 2130969173, 2130969174, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181,
            2130969182, 2130969183, 2130969187, 2130969190, 2130969382, 2130969573, 2130969576};
    public static final int[] ATTRS_I4 = {2130968799, 2130969694};
    public static final int[] ATTRS_J4 = {2130968657, 2130968973, 2130968978, 2130968979, 2130969285, 2130969338, 2130969347, 2130969426,
            2130969440, 2130969451, 2130969541, 2130969611, 2130969612, 2130969613, 2130969614, 2130969615,
            2130969788, 2130969789, 2130969790};
    public static final int[] ATTRS_K4 = {16843126, 16843465, 2130969455};
    public static final int[] ATTRS_L4 = {2130969624};
    public static final int[] ATTRS_M4 = {16842972, 16843551, 2130969244, 2130969421, 2130969842};
    public static final int[] ATTRS_N4 = {2130969333};
    public static final int[] ATTRS_P4 = {2130969388, 2130969834};
    public static final int[] ATTRS_Q4 = {2130969457, 2130969463};
    public static final int[] ATTRS_R4 = {16842948, 16842987, 16842993, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056,
            2130969203, 2130969538, 2130969606, 2130969617};
    public static final int[] ATTRS_S4 = {2130969162};
    public static final int[] ATTRS_U4 = {2130968698};
    public static final int[] ATTRS_W4 = {16842970, 16843039, 16843296, 16843364, 2130968805, 2130968843, 2130968940, 2130969107,
            2130969143, 2130969200, 2130969514, 2130969515, 2130969557, 2130969558, 2130969637, 2130969646,
            2130969843};
    public static final int[] ATTRS_X4 = {2130968870, 2130968871, 2130968872, 2130968873, 2130968874, 2130968876, 2130968877, 2130968878,
            2130968879, 2130968880};
    public static final int[] ATTRS_i5 = {2130968859, 2130968860, 2130968861, 2130968862, 2130968863, 2130968864, 2130968865, 2130969573,
            2130969576, 2130969633, 2130969634};
    public static final int[] ATTRS_s5 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969110, 2130969111, 2130969196, 2130969197,
            2130969749, 2130969750, 2130969751, 2130969752, 2130969753, 2130969757, 2130969758, 2130969759,
            2130969763, 2130969792, 2130969793, 2130969794, 2130969796};
    public static final int[] ATTRS_t5 = {2130969603, 2130969604, 2130969605};
    public static final int[] ATTRS_u5 = {16843039, 2130968626, 2130968649, 2130968674, 2130968677, 2130968678, 2130969003, 2130969339};
    public static final int[] ATTRS_D5 = {16842930, 16843126, 16843131, 16843362, 2130969491};
    public static final int[] ATTRS_E5 = {16842960, 2130968850};
    public static final int[] ATTRS_F5 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] ATTRS_G5 = {16843161};
    public static final int[] ATTRS_H5 = {2130968941};
    public static final int[] ATTRS_I5 = {16843044, 16843045, 16843074, 2130969591, 2130969610, 2130969650, 2130969651, 2130969655,
            2130969754, 2130969755, 2130969756, 2130969791, 2130969798, 2130969799};
    public static final int[] ATTRS_J5 = {2130969830};
    public static final int[] ATTRS_K5 = {16842754, 16842994, 16843087};
    /**
     * Positions 0 to 22 hold the consecutive ids 2130969658 to 2130969680, so position p there
     * holds 2130969658 + p. The next entry is 2130969682, so positions 23 to 25 hold 2130969659 +
     * p; for example, p = 25 gives 2130969684. The array holds 26 ids in all.
     */
    public static final int[] ATTRS_L5 = {2130969658, 2130969659, 2130969660, 2130969661, 2130969662, 2130969663, 2130969664, 2130969665,
            2130969666, 2130969667, 2130969668, 2130969669, 2130969670, 2130969671, 2130969672, 2130969673,
            2130969674, 2130969675, 2130969676, 2130969677, 2130969678, 2130969679, 2130969680, 2130969682,
            2130969683, 2130969684};
    public static final int[] ATTRS_m6 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969084, 2130969093, 2130969699, 2130969735};
    public static final int[] ATTRS_A6 = {2130969733};
    /**
     * Positions 5 to 15 hold eleven consecutive ids, 2130968712 to 2130968722, so position p in
     * that span holds 2130968707 + p. Position 16 jumps to 2130968881.
     */
    public static final int[] ATTRS_C6 = {16842766, 16842906, 16843039, 16843071, 16843088, 2130968712, 2130968713, 2130968714, 2130968715,
            2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968881,
            2130968882, 2130968883, 2130968884, 2130968885, 2130968886, 2130969012, 2130969013, 2130969014,
            2130969015, 2130969016, 2130969017, 2130969023, 2130969024, 2130969025, 2130969026, 2130969027,
            2130969028, 2130969029, 2130969032, 2130969115, 2130969116, 2130969117, 2130969118, 2130969123,
            2130969124, 2130969125, 2130969126, 2130969470, 2130969471, 2130969472, 2130969473, 2130969474,
            2130969484, 2130969485, 2130969486, 2130969503, 2130969504, 2130969505, 2130969573, 2130969576,
            2130969619, 2130969620, 2130969621, 2130969622, 2130969623, 2130969643, 2130969644, 2130969645};
    public static final int[] ATTRS_O7 = {16842804, 2130969018, 2130969019};
    public static final int[] ATTRS_S7 = {16842927, 16843072, 2130968730, 2130968813, 2130968814, 2130968853, 2130968854, 2130968855,
            2130968856, 2130968857, 2130968858, 2130969307, 2130969308, 2130969340, 2130969382, 2130969433,
            2130969434, 2130969491, 2130969638, 2130969640, 2130969641, 2130969767, 2130969771, 2130969772,
            2130969773, 2130969774, 2130969775, 2130969776, 2130969777, 2130969778};
    public static final int[] ATTRS_T7 = {16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968677};
    /**
     * Positions 0 to 8 hold consecutive ids starting at 16843552, so position p there holds
     * 16843552 + p. Position 9 holds 16843770 and ends that run.
     */
    public static final int[] ATTRS_U7 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130969800};
    public static final int[] ATTRS_V7 = {16842960, 2130968664, 2130968846, 2130968847, 2130968998, 2130969202, 2130969418, 2130969475,
            2130969618, 2130969801, 2130969803};
    public static final int[] ATTRS_W7 = {2130968850, 2130969534, 2130969535, 2130969536, 2130969537};
    public static final int[] ATTRS_X7 = {16842752, 16842970, 2130969459, 2130969462, 2130969746};
    public static final int[] ATTRS_Y7 = {16842964, 2130968677, 2130968678};
    public static final int[] ATTRS_Z7 = {16842948};
    /**
     * Holds three lower-range ids at positions 0 to 2. Its first id, 16842960, is also the first
     * entry of ATTRS_V7, ATTRS_E5 and ATTRS_i, so position 0 reads the same id in all four arrays.
     */
    public static final int[] ATTRS_a8 = {16842960, 16842994, 16842995};
}
