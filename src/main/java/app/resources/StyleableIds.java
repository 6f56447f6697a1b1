/*
 * Stores two kinds of fixed data: int scalars whose values lie between 0 and 62, and int arrays of
 * large identifiers holding from 1 to 63 entries each. The scalars fit the arrays as positions.
 * The highest scalar, 62, is the last position of the longest array, and a scalar k is in range
 * only for arrays with more than k entries. Every array lists its identifiers in ascending order,
 * and many identifiers recur across arrays at different positions. The class has no methods, so
 * nothing here checks that a scalar stays inside the array it is used with.
 */
package app.resources;

/**
 * All fields are static final. The scalars have constant initializers, so javac copies their
 * values into every class that reads them, and a changed value takes effect there only after
 * recompiling. The arrays are created when this class initializes and are read at run time.
 */
public final class StyleableIds {
    /**
     * ATTR_A to ATTR_G take the consecutive values 5 to 11, so ATTR_A here and ATTR_N further down
     * both equal 5 with no tie between them.
     */
    public static final int ATTR_A = 5;
    /**
     * ATTR_A0 and ATTR_A1 share the value 2, yet each is its own constant: changing one leaves the
     * other as it is.
     */
    public static final int ATTR_A0 = 2;
    public static final int ATTR_A1 = 2;
    public static final int ATTR_A2 = 14;
    public static final int ATTR_A3 = 18;
    /**
     * The digit-4 scalars from ATTR_A4 (27) to ATTR_Z4 (52) rise by one per letter. Together with
     * ATTR_a4 (1) to ATTR_z4 (26) further down, they cover every value from 1 to 52 exactly once.
     */
    public static final int ATTR_A4 = 27;
    public static final int ATTR_B = 6;
    public static final int ATTR_B0 = 3;
    public static final int ATTR_B1 = 3;
    public static final int ATTR_B2 = 15;
    public static final int ATTR_B3 = 19;
    public static final int ATTR_B4 = 28;
    public static final int ATTR_C = 7;
    public static final int ATTR_C0 = 4;
    public static final int ATTR_C1 = 4;
    public static final int ATTR_C2 = 16;
    public static final int ATTR_C3 = 20;
    public static final int ATTR_C4 = 29;
    public static final int ATTR_D = 8;
    public static final int ATTR_D0 = 5;
    public static final int ATTR_D1 = 6;
    public static final int ATTR_D2 = 17;
    public static final int ATTR_D3 = 21;
    public static final int ATTR_D4 = 30;
    public static final int ATTR_E = 9;
    public static final int ATTR_E0 = 6;
    public static final int ATTR_E1 = 7;
    public static final int ATTR_E2 = 18;
    public static final int ATTR_E3 = 22;
    public static final int ATTR_E4 = 31;
    public static final int ATTR_F = 10;
    public static final int ATTR_F1 = 8;
    public static final int ATTR_F2 = 19;
    public static final int ATTR_F3 = 23;
    public static final int ATTR_F4 = 32;
    public static final int ATTR_G = 11;
    public static final int ATTR_G0 = 0;
    public static final int ATTR_G1 = 9;
    public static final int ATTR_G2 = 20;
    public static final int ATTR_G3 = 24;
    public static final int ATTR_G4 = 33;
    public static final int ATTR_H0 = 1;
    public static final int ATTR_H3 = 25;
    public static final int ATTR_H4 = 34;
    /**
     * Names without a digit restart at 0 here after ATTR_G reached 11, and they restart again at
     * ATTR_b, ATTR_k, ATTR_n and ATTR_v, so letter order alone does not predict a value.
     */
    public static final int ATTR_I = 0;
    public static final int ATTR_I1 = 0;
    public static final int ATTR_I2 = 0;
    public static final int ATTR_I4 = 35;
    public static final int ATTR_J = 1;
    public static final int ATTR_J0 = 0;
    public static final int ATTR_J1 = 1;
    public static final int ATTR_J3 = 0;
    public static final int ATTR_J4 = 36;
    public static final int ATTR_K = 2;
    public static final int ATTR_K0 = 1;
    public static final int ATTR_K1 = 2;
    public static final int ATTR_K2 = 0;
    public static final int ATTR_K3 = 1;
    public static final int ATTR_K4 = 37;
    public static final int ATTR_L = 3;
    public static final int ATTR_L0 = 2;
    public static final int ATTR_L1 = 3;
    public static final int ATTR_L3 = 2;
    public static final int ATTR_L4 = 38;
    public static final int ATTR_M = 4;
    public static final int ATTR_M1 = 4;
    public static final int ATTR_M2 = 0;
    public static final int ATTR_M3 = 3;
    public static final int ATTR_M4 = 39;
    public static final int ATTR_N = 5;
    public static final int ATTR_N0 = 0;
    public static final int ATTR_N1 = 5;
    public static final int ATTR_N3 = 4;
    public static final int ATTR_N4 = 40;
    public static final int ATTR_O = 6;
    public static final int ATTR_O0 = 1;
    public static final int ATTR_O1 = 6;
    public static final int ATTR_O2 = 0;
    public static final int ATTR_O3 = 5;
    public static final int ATTR_O4 = 41;
    public static final int ATTR_P = 7;
    public static final int ATTR_P1 = 7;
    public static final int ATTR_P2 = 1;
    public static final int ATTR_P3 = 6;
    public static final int ATTR_P4 = 42;
    public static final int ATTR_Q = 8;
    public static final int ATTR_Q0 = 0;
    public static final int ATTR_Q1 = 8;
    public static final int ATTR_Q2 = 2;
    public static final int ATTR_Q3 = 7;
    public static final int ATTR_Q4 = 43;
    public static final int ATTR_R = 9;
    public static final int ATTR_R1 = 9;
    public static final int ATTR_R2 = 3;
    public static final int ATTR_R3 = 8;
    public static final int ATTR_R4 = 44;
    public static final int ATTR_S = 10;
    public static final int ATTR_S0 = 0;
    public static final int ATTR_S2 = 4;
    public static final int ATTR_S3 = 9;
    public static final int ATTR_S4 = 45;
    public static final int ATTR_T = 11;
    public static final int ATTR_T0 = 1;
    public static final int ATTR_T1 = 0;
    public static final int ATTR_T2 = 5;
    public static final int ATTR_T3 = 10;
    public static final int ATTR_T4 = 46;
    public static final int ATTR_U = 12;
    public static final int ATTR_U1 = 1;
    public static final int ATTR_U2 = 6;
    public static final int ATTR_U3 = 12;
    public static final int ATTR_U4 = 47;
    public static final int ATTR_V = 13;
    public static final int ATTR_V0 = 0;
    public static final int ATTR_V2 = 7;
    public static final int ATTR_V3 = 14;
    public static final int ATTR_V4 = 48;
    public static final int ATTR_W = 14;
    public static final int ATTR_W0 = 1;
    public static final int ATTR_W1 = 0;
    public static final int ATTR_W2 = 8;
    public static final int ATTR_W4 = 49;
    public static final int ATTR_X = 15;
    public static final int ATTR_X0 = 2;
    public static final int ATTR_X1 = 1;
    public static final int ATTR_X2 = 9;
    public static final int ATTR_X3 = 0;
    public static final int ATTR_X4 = 50;
    public static final int ATTR_Y = 16;
    public static final int ATTR_Y4 = 51;
    /**
     * ATTR_Z0 to ATTR_Z3 are all 0, the one position that every array in this class has, since
     * none is empty; ATTR_Z4 then jumps to 52.
     */
    public static final int ATTR_Z = 17;
    public static final int ATTR_Z0 = 0;
    public static final int ATTR_Z1 = 0;
    public static final int ATTR_Z2 = 0;
    public static final int ATTR_Z3 = 0;
    public static final int ATTR_Z4 = 52;
    /**
     * The lowercase digit-0 scalars climb from ATTR_a0 (18) to ATTR_w0 (41), skipping 38. From
     * ATTR_i0 (26) upward, only STYLEABLE_H with 42 entries and STYLEABLE_Y3 with 63 are long
     * enough, and 41 is the last position of STYLEABLE_H.
     */
    public static final int ATTR_a0 = 18;
    public static final int ATTR_a2 = 1;
    public static final int ATTR_a3 = 1;
    public static final int ATTR_a4 = 1;
    /**
     * ATTR_a5 to ATTR_h5 run from 55 to 62. No array but STYLEABLE_Y3 has more than 42 entries, so
     * these, like any scalar of 42 or more, are in range for that array alone.
     */
    public static final int ATTR_a5 = 55;
    public static final int ATTR_b = 0;
    public static final int ATTR_b0 = 19;
    public static final int ATTR_b1 = 0;
    public static final int ATTR_b3 = 2;
    public static final int ATTR_b4 = 2;
    public static final int ATTR_b5 = 56;
    public static final int ATTR_c = 1;
    public static final int ATTR_c0 = 20;
    public static final int ATTR_c1 = 1;
    public static final int ATTR_c2 = 0;
    public static final int ATTR_c3 = 3;
    public static final int ATTR_c4 = 3;
    public static final int ATTR_c5 = 57;
    public static final int ATTR_d = 2;
    public static final int ATTR_d0 = 21;
    public static final int ATTR_d1 = 2;
    public static final int ATTR_d2 = 1;
    public static final int ATTR_d3 = 4;
    public static final int ATTR_d4 = 4;
    public static final int ATTR_d5 = 58;
    public static final int ATTR_e = 3;
    public static final int ATTR_e0 = 22;
    public static final int ATTR_e1 = 3;
    public static final int ATTR_e2 = 2;
    public static final int ATTR_e3 = 5;
    public static final int ATTR_e4 = 5;
    public static final int ATTR_e5 = 59;
    public static final int ATTR_f = 4;
    public static final int ATTR_f0 = 23;
    public static final int ATTR_f1 = 4;
    public static final int ATTR_f3 = 6;
    public static final int ATTR_f4 = 6;
    public static final int ATTR_f5 = 60;
    public static final int ATTR_g = 5;
    public static final int ATTR_g0 = 24;
    public static final int ATTR_g1 = 5;
    public static final int ATTR_g2 = 0;
    public static final int ATTR_g3 = 7;
    public static final int ATTR_g4 = 7;
    public static final int ATTR_g5 = 61;
    public static final int ATTR_h = 6;
    public static final int ATTR_h0 = 25;
    public static final int ATTR_h1 = 6;
    public static final int ATTR_h2 = 1;
    public static final int ATTR_h4 = 8;
    public static final int ATTR_h5 = 62;
    public static final int ATTR_i = 7;
    public static final int ATTR_i0 = 26;
    public static final int ATTR_i1 = 7;
    public static final int ATTR_i2 = 2;
    public static final int ATTR_i3 = 0;
    public static final int ATTR_i4 = 9;
    public static final int ATTR_j0 = 27;
    public static final int ATTR_j1 = 8;
    public static final int ATTR_j3 = 1;
    public static final int ATTR_j4 = 10;
    public static final int ATTR_j5 = 0;
    public static final int ATTR_k = 0;
    public static final int ATTR_k0 = 28;
    public static final int ATTR_k1 = 9;
    public static final int ATTR_k2 = 0;
    public static final int ATTR_k3 = 2;
    public static final int ATTR_k4 = 11;
    public static final int ATTR_k5 = 1;
    public static final int ATTR_l = 1;
    public static final int ATTR_l0 = 29;
    public static final int ATTR_l1 = 10;
    public static final int ATTR_l3 = 3;
    public static final int ATTR_l4 = 12;
    public static final int ATTR_l5 = 2;
    public static final int ATTR_m0 = 30;
    public static final int ATTR_m1 = 11;
    public static final int ATTR_m2 = 0;
    public static final int ATTR_m3 = 4;
    public static final int ATTR_m4 = 13;
    public static final int ATTR_n = 0;
    public static final int ATTR_n0 = 31;
    public static final int ATTR_n1 = 12;
    public static final int ATTR_n2 = 1;
    public static final int ATTR_n3 = 5;
    public static final int ATTR_n4 = 14;
    public static final int ATTR_o = 1;
    public static final int ATTR_o0 = 32;
    public static final int ATTR_o1 = 13;
    public static final int ATTR_o2 = 2;
    public static final int ATTR_o3 = 6;
    public static final int ATTR_o4 = 15;
    public static final int ATTR_p = 2;
    public static final int ATTR_p0 = 33;
    public static final int ATTR_p1 = 14;
    public static final int ATTR_p2 = 3;
    public static final int ATTR_p3 = 7;
    public static final int ATTR_p4 = 16;
    public static final int ATTR_q = 3;
    public static final int ATTR_q0 = 34;
    public static final int ATTR_q1 = 15;
    public static final int ATTR_q2 = 4;
    public static final int ATTR_q3 = 8;
    public static final int ATTR_q4 = 17;
    public static final int ATTR_r = 4;
    public static final int ATTR_r0 = 35;
    public static final int ATTR_r1 = 16;
    public static final int ATTR_r2 = 5;
    public static final int ATTR_r3 = 9;
    public static final int ATTR_r4 = 18;
    public static final int ATTR_s = 5;
    public static final int ATTR_s0 = 36;
    public static final int ATTR_s1 = 19;
    public static final int ATTR_s2 = 6;
    public static final int ATTR_s3 = 10;
    public static final int ATTR_s4 = 19;
    public static final int ATTR_t = 6;
    public static final int ATTR_t0 = 37;
    public static final int ATTR_t1 = 20;
    public static final int ATTR_t2 = 7;
    public static final int ATTR_t3 = 11;
    public static final int ATTR_t4 = 20;
    public static final int ATTR_u0 = 39;
    public static final int ATTR_u2 = 8;
    public static final int ATTR_u3 = 12;
    public static final int ATTR_u4 = 21;
    public static final int ATTR_v = 0;
    public static final int ATTR_v0 = 40;
    public static final int ATTR_v1 = 0;
    public static final int ATTR_v2 = 9;
    public static final int ATTR_v3 = 13;
    public static final int ATTR_v4 = 22;
    public static final int ATTR_w = 1;
    public static final int ATTR_w0 = 41;
    public static final int ATTR_w1 = 1;
    public static final int ATTR_w2 = 10;
    public static final int ATTR_w3 = 14;
    public static final int ATTR_w4 = 23;
    public static final int ATTR_x = 2;
    public static final int ATTR_x1 = 2;
    public static final int ATTR_x2 = 11;
    public static final int ATTR_x3 = 15;
    public static final int ATTR_x4 = 24;
    public static final int ATTR_y = 3;
    public static final int ATTR_y0 = 0;
    public static final int ATTR_y2 = 12;
    public static final int ATTR_y3 = 16;
    public static final int ATTR_y4 = 25;
    public static final int ATTR_z = 4;
    public static final int ATTR_z0 = 1;
    public static final int ATTR_z1 = 1;
    public static final int ATTR_z2 = 13;
    public static final int ATTR_z3 = 17;
    public static final int ATTR_z4 = 26;
    /**
     * Eight entries, positions 0 to 7. Inserting an identifier anywhere but the end moves each
     * later one up a place, so a scalar used for a later entry would then read the entry that used
     * to sit just before it. 16842964 and 2130969002 also occur in STYLEABLE_a1 and STYLEABLE_l2.
     */
    public static final int[] STYLEABLE_a = {
            16842964, 16843919, 16844096, 2130969002, 2130969028, 2130969252, 2130969253, 2130969547
    };
    /**
     * Two entries, so only positions 0 and 1 exist; a larger scalar used here throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] STYLEABLE_j = {2130969249, 2130969250};
    /**
     * Seven entries, positions 0 to 6, none of them found in any other array here. The new int[]
     * form builds the same kind of array as the bare initializers elsewhere.
     */
    public static final int[] STYLEABLE_m = new int[] {2130968671, 2130968682, 2130968684, 2130969115, 2130969306, 2130969360, 2130969707};
    /**
     * Thirteen entries, positions 0 to 12. Its last two identifiers, 2130969491 and 2130969494,
     * also appear in STYLEABLE_H, STYLEABLE_a1, STYLEABLE_l2, STYLEABLE_Y1 and STYLEABLE_Y3 at
     * other positions, so a position valid here says nothing about those arrays.
     */
    public static final int[] STYLEABLE_u = new int[] {
            16843840, 2130968680, 2130968693, 2130968694, 2130968695, 2130968696,
            2130968697, 2130968699, 2130968700, 2130968701, 2130969092, 2130969491, 2130969494
    };
    /**
     * Forty-two entries, positions 0 to 41, the second-longest array. Its seven identifiers below
     * 17000000 come before the 35 larger ones.
     */
    public static final int[] STYLEABLE_H = new int[] {
            16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968793, 2130968794, 2130968797, 2130968798,
            2130968800, 2130968801, 2130968802, 2130968804, 2130968805, 2130968806, 2130968807, 2130968808, 2130968809, 2130968810, 2130968815,
            2130968816, 2130968817, 2130968819, 2130968837, 2130968838, 2130968839, 2130968840, 2130968841, 2130968842, 2130968843, 2130969015,
            2130969104, 2130969118, 2130969123, 2130969453, 2130969491, 2130969494, 2130969501, 2130969631, 2130969635
    };
    /**
     * Seven entries, positions 0 to 6; its entries at positions 4 and 6 are the same identifiers
     * as positions 1 and 2 of STYLEABLE_u1.
     */
    public static final int[] STYLEABLE_x0 = {
            2130968792, 2130968811, 2130968812, 2130968813, 2130969489, 2130969518, 2130969520
    };
    /**
     * Two entries, so a scalar such as ATTR_A0 (2) would already run past its end.
     */
    public static final int[] STYLEABLE_F0 = {2130968833, 2130968836};
    /**
     * Three entries; 2130969298 is also the single entry of STYLEABLE_H2.
     */
    public static final int[] STYLEABLE_I0 = {2130968834, 2130969298, 2130969490};
    /**
     * Two entries; its first, 2130968691, is the whole of STYLEABLE_P0 on the next line, so the
     * two arrays agree at position 0 only.
     */
    public static final int[] STYLEABLE_M0 = {2130968691, 2130968692};
    public static final int[] STYLEABLE_P0 = {2130968691};
    /**
     * Two entries, neither found in any other array here.
     */
    public static final int[] STYLEABLE_R0 = {2130969160, 2130969256};
    public static final int[] STYLEABLE_U0 = {16843017, 16843264, 2130969088};
    public static final int[] STYLEABLE_Y0 = {16843296};
    /**
     * Twenty-one entries, positions 0 to 20. The run 16843191 to 16843194 at positions 1 to 4 also
     * opens STYLEABLE_H1, where it sits at positions 0 to 3, one place earlier.
     */
    public static final int[] STYLEABLE_a1 = {
            16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968680, 2130968681, 2130968905, 2130969002, 2130969117,
            2130969119, 2130969120, 2130969121, 2130969124, 2130969125, 2130969453, 2130969491, 2130969494, 2130969549, 2130969550
    };
    /**
     * Three entries, positions 0 to 2, sharing two identifiers with STYLEABLE_x0.
     */
    public static final int[] STYLEABLE_u1 = {2130968791, 2130969489, 2130969520};
    public static final int[] STYLEABLE_y1 = {
            16843277, 2130968931, 2130968932, 2130968933, 2130968934, 2130969358, 2130969438, 2130969729, 2130969730, 2130969731
    };
    /**
     * Ten entries, positions 0 to 9; 2130969153, 2130969154 and 2130969166 also appear in
     * STYLEABLE_l2.
     */
    public static final int[] STYLEABLE_H1 = {
            16843191, 16843192, 16843193, 16843194, 2130969144, 2130969153,
            2130969154, 2130969161, 2130969162, 2130969166
    };
    public static final int[] STYLEABLE_S1 = {2130968733, 2130969701};
    /**
     * Holds the same two identifiers, in the same order, as STYLEABLE_S1. They are distinct
     * objects, though, so == between them is false while Arrays.equals is true.
     */
    public static final int[] STYLEABLE_V1 = {2130968733, 2130969701};
    /**
     * Exactly the two identifiers shared by six arrays here, at positions 0 and 1; in STYLEABLE_H
     * the same two sit at positions 37 and 38.
     */
    public static final int[] STYLEABLE_Y1 = {2130969491, 2130969494};
    /**
     * Differs from STYLEABLE_f2 on the next line only at position 0; positions 1 and 2 hold the
     * same identifiers in both.
     */
    public static final int[] STYLEABLE_b2 = {16843958, 16844159, 2130969255};
    public static final int[] STYLEABLE_f2 = {16842804, 16844159, 2130969255};
    public static final int[] STYLEABLE_j2 = {2130969353};
    /**
     * Twenty-three entries, positions 0 to 22. A scalar of 23 to 25 is out of range here, though
     * it still fits STYLEABLE_h3, STYLEABLE_H and STYLEABLE_Y3.
     */
    public static final int[] STYLEABLE_l2 = {
            16842964, 16842973, 16843039, 2130969002, 2130969097, 2130969143, 2130969145, 2130969147, 2130969148, 2130969149, 2130969150,
            2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969163, 2130969166, 2130969326, 2130969491,
            2130969494
    };
    /**
     * STYLEABLE_H2, STYLEABLE_J2 and STYLEABLE_L2 each hold one identifier, so 0 is their only
     * position.
     */
    public static final int[] STYLEABLE_H2 = {2130969298};
    public static final int[] STYLEABLE_J2 = {2130969139};
    public static final int[] STYLEABLE_L2 = {2130968698};
    /**
     * Ten entries, positions 0 to 9, rising by one except for the step from 2130968904 to
     * 2130968906.
     */
    public static final int[] STYLEABLE_N2 = {
            2130968900, 2130968901, 2130968902, 2130968903, 2130968904, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910
    };

    /**
     * Eight entries, positions 0 to 7. It shares 16843039 with STYLEABLE_H and STYLEABLE_l2, and
     * 2130968680 with STYLEABLE_u and STYLEABLE_a1.
     */
    public static final int[] STYLEABLE_Y2 = {
            16843039, 2130968609, 2130968633, 2130968677, 2130968680, 2130968681, 2130969002, 2130969304
    };
    /**
     * Twenty-six entries, positions 0 to 25: the span 2130969574 to 2130969600 has 27 values, but
     * 2130969597 is left out.
     */
    public static final int[] STYLEABLE_h3 = {
            2130969574, 2130969575, 2130969576, 2130969577, 2130969578, 2130969579, 2130969580, 2130969581,
            2130969582, 2130969583, 2130969584, 2130969585, 2130969586, 2130969587, 2130969588, 2130969589,
            2130969590, 2130969591, 2130969592, 2130969593, 2130969594, 2130969595, 2130969596, 2130969598,
            2130969599, 2130969600
    };
    /**
     * Sixteen entries, positions 0 to 15, with twelve small identifiers before four large ones.
     */
    public static final int[] STYLEABLE_I3 = {
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969078,
            2130969086, 2130969606, 2130969634
    };
    public static final int[] STYLEABLE_W3 = {2130969632};
    /**
     * Sixty-three entries, positions 0 to 62, the longest array. It is the only one that ATTR_h5
     * (62), or any scalar from 42 up, can index; 2130969491 and 2130969494 sit here at positions
     * 53 and 54.
     */
    public static final int[] STYLEABLE_Y3 = {
            16842766, 16842906, 16843088, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712, 2130968713,
            2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968911, 2130968912, 2130968913, 2130968914,
            2130968915, 2130968916, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969019,
            2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969029, 2130969099, 2130969100,
            2130969101, 2130969102, 2130969109, 2130969110, 2130969111, 2130969112, 2130969383, 2130969384, 2130969385,
            2130969386, 2130969387, 2130969399, 2130969400, 2130969401, 2130969424, 2130969425, 2130969426, 2130969491,
            2130969494, 2130969535, 2130969536, 2130969537, 2130969538, 2130969539, 2130969557, 2130969558, 2130969559
    };
    /**
     * Three entries; its first, 16842804, also opens STYLEABLE_H and STYLEABLE_f2.
     */
    public static final int[] STYLEABLE_i5 = {16842804, 2130969013, 2130969014};
}
