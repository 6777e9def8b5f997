/*
 * Defines only compile-time int index constants and int arrays of attribute ids, with no methods
 * and no state that changes at run time. A caller passes one of the arrays to a style lookup and
 * reads each result at a zero-based position, using the matching index constant. Every array lists
 * its ids in ascending numeric order. Positions count from the start of an array, so adding,
 * removing or moving an id shifts every later position, and any constants counted against that
 * array must change with it.
 */
package app.ui.resources;

/**
 * Attribute id arrays for styled views, together with the index constants
 * used to read the matching entries from obtained style attributes.
 */
public final class AttrIds {

	/**
	 * Each int constant below is a zero-based position into an array. Because these are static
	 * final compile-time constants, Java copies their values into every class that reads them, so
	 * changing a value here only takes effect once those classes are recompiled.
	 */
	public static final int attrIdsBigA = 5;
	/**
	 * Many constants share a value, such as this one and attrIdsBigA2, both 0. A position means
	 * something only inside the array it is read from, so equal numbers do not point at the same
	 * id.
	 */
	public static final int attrIdsBigA0 = 0;
	public static final int attrIdsBigA1 = 15;
	public static final int attrIdsBigA2 = 0;
	public static final int attrIdsBigA3 = 12;
	public static final int attrIdsBigA4 = 14;
	/**
	 * The constants ending in 5 in the Big series climb by one, from 23 here to 48 at
	 * attrIdsBigZ5, and the run continues with attrIdsA6 at 49. Values this high need a long
	 * array: of the arrays here, only attrIdsC5 has more than 42 entries (63, positions 0 to 62).
	 */
	public static final int attrIdsBigA5 = 23;
	public static final int attrIdsBigB = 6;
	public static final int attrIdsBigB0 = 1;
	public static final int attrIdsBigB1 = 16;
	public static final int attrIdsBigB2 = 1;
	public static final int attrIdsBigB3 = 13;
	public static final int attrIdsBigB4 = 15;
	public static final int attrIdsBigB5 = 24;
	public static final int attrIdsBigC = 7;
	public static final int attrIdsBigC0 = 2;
	public static final int attrIdsBigC2 = 2;
	public static final int attrIdsBigC3 = 14;
	public static final int attrIdsBigC4 = 16;
	public static final int attrIdsBigC5 = 25;
	public static final int attrIdsBigD = 8;
	public static final int attrIdsBigD0 = 3;
	/**
	 * Within one digit series the values start over at 0 more than once, for example here and
	 * again at attrIdsBigI1. A series therefore spans several arrays, and each constant must be
	 * read only with the array it was counted against.
	 */
	public static final int attrIdsBigD1 = 0;
	public static final int attrIdsBigD2 = 3;
	public static final int attrIdsBigD3 = 15;
	public static final int attrIdsBigD4 = 17;
	public static final int attrIdsBigD5 = 26;
	public static final int attrIdsBigE = 9;
	public static final int attrIdsBigE0 = 4;
	public static final int attrIdsBigE2 = 4;
	public static final int attrIdsBigE3 = 16;
	public static final int attrIdsBigE4 = 18;
	public static final int attrIdsBigE5 = 27;
	public static final int attrIdsBigF = 10;
	public static final int attrIdsBigF0 = 5;
	public static final int attrIdsBigF1 = 0;
	public static final int attrIdsBigF2 = 5;
	public static final int attrIdsBigF3 = 17;
	public static final int attrIdsBigF4 = 19;
	public static final int attrIdsBigF5 = 28;
	public static final int attrIdsBigG = 11;
	public static final int attrIdsBigG0 = 6;
	public static final int attrIdsBigG1 = 1;
	public static final int attrIdsBigG2 = 6;
	public static final int attrIdsBigG3 = 18;
	public static final int attrIdsBigG4 = 20;
	public static final int attrIdsBigG5 = 29;
	public static final int attrIdsBigH2 = 7;
	public static final int attrIdsBigH3 = 19;
	/**
	 * The run ending at attrIdsBigL4 = 25 needs at least 26 entries. Of the arrays here, only
	 * attrIdsL4 (exactly 26), attrIdsBigJ (42) and attrIdsC5 (63) are that long.
	 */
	public static final int attrIdsBigH4 = 21;
	public static final int attrIdsBigH5 = 30;
	public static final int attrIdsBigI = 3;
	public static final int attrIdsBigI0 = 0;
	public static final int attrIdsBigI1 = 0;
	public static final int attrIdsBigI2 = 8;
	public static final int attrIdsBigI3 = 20;
	public static final int attrIdsBigI4 = 22;
	public static final int attrIdsBigI5 = 31;
	public static final int attrIdsBigJ0 = 1;
	public static final int attrIdsBigJ1 = 1;
	public static final int attrIdsBigJ2 = 9;
	public static final int attrIdsBigJ4 = 23;
	public static final int attrIdsBigJ5 = 32;
	public static final int attrIdsBigK = 0;
	public static final int attrIdsBigK1 = 2;
	public static final int attrIdsBigK3 = 0;
	public static final int attrIdsBigK4 = 24;
	public static final int attrIdsBigK5 = 33;
	public static final int attrIdsBigL = 1;
	public static final int attrIdsBigL0 = 0;
	public static final int attrIdsBigL2 = 0;
	public static final int attrIdsBigL4 = 25;
	public static final int attrIdsBigL5 = 34;
	public static final int attrIdsBigM = 2;
	public static final int attrIdsBigM0 = 1;
	public static final int attrIdsBigM1 = 0;
	public static final int attrIdsBigM2 = 1;
	public static final int attrIdsBigM3 = 0;
	public static final int attrIdsBigM5 = 35;
	public static final int attrIdsBigN = 3;
	public static final int attrIdsBigN0 = 2;
	public static final int attrIdsBigN1 = 1;
	public static final int attrIdsBigN2 = 2;
	public static final int attrIdsBigN4 = 0;
	public static final int attrIdsBigN5 = 36;
	public static final int attrIdsBigO = 4;
	public static final int attrIdsBigO1 = 2;
	public static final int attrIdsBigO2 = 3;
	public static final int attrIdsBigO3 = 0;
	public static final int attrIdsBigO4 = 1;
	public static final int attrIdsBigO5 = 37;
	public static final int attrIdsBigP = 5;
	public static final int attrIdsBigP0 = 0;
	public static final int attrIdsBigP1 = 3;
	public static final int attrIdsBigP2 = 4;
	public static final int attrIdsBigP4 = 2;
	public static final int attrIdsBigP5 = 38;
	public static final int attrIdsBigQ = 6;
	public static final int attrIdsBigQ0 = 1;
	public static final int attrIdsBigQ2 = 5;
	public static final int attrIdsBigQ3 = 0;
	public static final int attrIdsBigQ4 = 3;
	public static final int attrIdsBigQ5 = 39;
	public static final int attrIdsBigR = 7;
	public static final int attrIdsBigR0 = 2;
	public static final int attrIdsBigR1 = 0;
	public static final int attrIdsBigR2 = 6;
	public static final int attrIdsBigR3 = 1;
	public static final int attrIdsBigR4 = 4;
	public static final int attrIdsBigR5 = 40;
	public static final int attrIdsBigS = 8;
	public static final int attrIdsBigS0 = 3;
	public static final int attrIdsBigS2 = 10;
	public static final int attrIdsBigS3 = 2;
	public static final int attrIdsBigS4 = 5;
	public static final int attrIdsBigS5 = 41;
	public static final int attrIdsBigT = 9;
	public static final int attrIdsBigT0 = 4;
	public static final int attrIdsBigT1 = 0;
	public static final int attrIdsBigT2 = 11;
	public static final int attrIdsBigT3 = 3;
	public static final int attrIdsBigT4 = 6;
	public static final int attrIdsBigT5 = 42;
	public static final int attrIdsBigU = 10;
	public static final int attrIdsBigU0 = 5;
	public static final int attrIdsBigU1 = 1;
	public static final int attrIdsBigU3 = 4;
	public static final int attrIdsBigU4 = 7;
	public static final int attrIdsBigU5 = 43;
	public static final int attrIdsBigV = 11;
	public static final int attrIdsBigV0 = 6;
	public static final int attrIdsBigV1 = 2;
	public static final int attrIdsBigV2 = 0;
	public static final int attrIdsBigV3 = 5;
	public static final int attrIdsBigV4 = 8;
	public static final int attrIdsBigV5 = 44;
	public static final int attrIdsBigW = 12;
	public static final int attrIdsBigW0 = 7;
	public static final int attrIdsBigW1 = 3;
	public static final int attrIdsBigW2 = 1;
	public static final int attrIdsBigW3 = 6;
	public static final int attrIdsBigW4 = 9;
	public static final int attrIdsBigW5 = 45;
	public static final int attrIdsBigX = 13;
	public static final int attrIdsBigX0 = 8;
	public static final int attrIdsBigX1 = 4;
	public static final int attrIdsBigX3 = 7;
	public static final int attrIdsBigX4 = 10;
	public static final int attrIdsBigX5 = 46;
	public static final int attrIdsBigY = 14;
	public static final int attrIdsBigY0 = 9;
	public static final int attrIdsBigY1 = 5;
	public static final int attrIdsBigY2 = 0;
	public static final int attrIdsBigY3 = 8;
	public static final int attrIdsBigY4 = 12;
	public static final int attrIdsBigY5 = 47;
	public static final int attrIdsBigZ = 15;
	public static final int attrIdsBigZ0 = 10;
	public static final int attrIdsBigZ1 = 6;
	public static final int attrIdsBigZ2 = 1;
	public static final int attrIdsBigZ3 = 9;
	public static final int attrIdsBigZ4 = 14;
	public static final int attrIdsBigZ5 = 48;
	/**
	 * The lowercase 0 series rises from 16 here to 41 at attrIdsY0. A position of 41 fits only an
	 * array of at least 42 entries; attrIdsBigJ has exactly 42, so its last valid position is 41.
	 */
	public static final int attrIdsA0 = 16;
	public static final int attrIdsA1 = 11;
	public static final int attrIdsA2 = 7;
	public static final int attrIdsA6 = 49;
	public static final int attrIdsB = 0;
	public static final int attrIdsB0 = 17;
	public static final int attrIdsB1 = 12;
	public static final int attrIdsB2 = 8;
	public static final int attrIdsB3 = 0;
	public static final int attrIdsB4 = 0;
	public static final int attrIdsB5 = 0;
	public static final int attrIdsB6 = 50;
	public static final int attrIdsC = 1;
	public static final int attrIdsC0 = 18;
	public static final int attrIdsC1 = 13;
	public static final int attrIdsC2 = 9;
	public static final int attrIdsC3 = 1;
	public static final int attrIdsC4 = 1;
	public static final int attrIdsC6 = 51;
	public static final int attrIdsD = 2;
	public static final int attrIdsD0 = 19;
	public static final int attrIdsD1 = 14;
	public static final int attrIdsD2 = 10;
	public static final int attrIdsD4 = 2;
	public static final int attrIdsD5 = 0;
	public static final int attrIdsD6 = 52;
	public static final int attrIdsE = 3;
	public static final int attrIdsE0 = 20;
	public static final int attrIdsE1 = 15;
	public static final int attrIdsE2 = 11;
	public static final int attrIdsE3 = 0;
	public static final int attrIdsE4 = 3;
	public static final int attrIdsE5 = 1;
	public static final int attrIdsE6 = 55;
	public static final int attrIdsF = 4;
	public static final int attrIdsF0 = 21;
	public static final int attrIdsF1 = 16;
	public static final int attrIdsF2 = 12;
	public static final int attrIdsF3 = 1;
	public static final int attrIdsF4 = 4;
	public static final int attrIdsF5 = 2;
	public static final int attrIdsF6 = 56;
	public static final int attrIdsG = 5;
	public static final int attrIdsG0 = 22;
	public static final int attrIdsG2 = 13;
	public static final int attrIdsG3 = 2;
	public static final int attrIdsG4 = 5;
	public static final int attrIdsG5 = 3;
	public static final int attrIdsG6 = 57;
	public static final int attrIdsH = 6;
	public static final int attrIdsH0 = 23;
	public static final int attrIdsH1 = 0;
	public static final int attrIdsH2 = 14;
	public static final int attrIdsH4 = 6;
	public static final int attrIdsH5 = 4;
	public static final int attrIdsH6 = 58;
	public static final int attrIdsI = 7;
	public static final int attrIdsI0 = 24;
	public static final int attrIdsI1 = 1;
	public static final int attrIdsI2 = 15;
	public static final int attrIdsI3 = 0;
	public static final int attrIdsI4 = 7;
	public static final int attrIdsI5 = 5;
	public static final int attrIdsI6 = 59;
	public static final int attrIdsJ0 = 25;
	public static final int attrIdsJ2 = 16;
	public static final int attrIdsJ3 = 1;
	public static final int attrIdsJ5 = 6;
	public static final int attrIdsJ6 = 60;
	public static final int attrIdsK = 0;
	public static final int attrIdsK0 = 26;
	public static final int attrIdsK1 = 0;
	public static final int attrIdsK2 = 19;
	public static final int attrIdsK3 = 2;
	public static final int attrIdsK4 = 0;
	public static final int attrIdsK5 = 7;
	public static final int attrIdsK6 = 61;
	public static final int attrIdsL = 1;
	public static final int attrIdsL0 = 27;
	public static final int attrIdsL1 = 1;
	public static final int attrIdsL2 = 20;
	public static final int attrIdsL5 = 8;
	public static final int attrIdsL6 = 62;
	public static final int attrIdsM0 = 28;
	public static final int attrIdsM3 = 0;
	public static final int attrIdsM4 = 0;
	public static final int attrIdsM5 = 9;
	public static final int attrIdsN = 0;
	public static final int attrIdsN0 = 29;
	public static final int attrIdsN1 = 0;
	public static final int attrIdsN2 = 0;
	public static final int attrIdsN4 = 1;
	public static final int attrIdsN5 = 10;
	/**
	 * After attrIdsL6 reaches 62, the 6 series starts again at 0 here. The size of a value alone
	 * does not show which array it indexes.
	 */
	public static final int attrIdsN6 = 0;
	public static final int attrIdsO = 1;
	public static final int attrIdsO0 = 30;
	public static final int attrIdsO1 = 1;
	public static final int attrIdsO2 = 1;
	public static final int attrIdsO3 = 0;
	public static final int attrIdsO4 = 2;
	public static final int attrIdsO5 = 11;
	public static final int attrIdsO6 = 1;
	public static final int attrIdsP = 2;
	public static final int attrIdsP0 = 31;
	public static final int attrIdsP1 = 2;
	public static final int attrIdsP2 = 2;
	public static final int attrIdsP3 = 1;
	public static final int attrIdsP4 = 3;
	public static final int attrIdsP5 = 12;
	public static final int attrIdsP6 = 2;
	public static final int attrIdsQ = 3;
	public static final int attrIdsQ0 = 32;
	public static final int attrIdsQ1 = 3;
	public static final int attrIdsQ3 = 2;
	public static final int attrIdsQ4 = 4;
	public static final int attrIdsQ5 = 13;
	public static final int attrIdsR = 4;
	public static final int attrIdsR0 = 33;
	public static final int attrIdsR1 = 4;
	public static final int attrIdsR2 = 1;
	public static final int attrIdsR3 = 3;
	public static final int attrIdsR4 = 5;
	public static final int attrIdsR5 = 14;
	public static final int attrIdsS = 5;
	public static final int attrIdsS0 = 34;
	public static final int attrIdsS1 = 5;
	public static final int attrIdsS2 = 2;
	public static final int attrIdsS3 = 4;
	public static final int attrIdsS4 = 6;
	public static final int attrIdsS5 = 15;
	public static final int attrIdsT = 6;
	public static final int attrIdsT0 = 35;
	public static final int attrIdsT1 = 6;
	public static final int attrIdsT2 = 3;
	public static final int attrIdsT3 = 5;
	public static final int attrIdsT4 = 7;
	public static final int attrIdsT5 = 16;
	public static final int attrIdsU0 = 36;
	public static final int attrIdsU1 = 7;
	public static final int attrIdsU2 = 4;
	public static final int attrIdsU3 = 6;
	public static final int attrIdsU4 = 8;
	public static final int attrIdsU5 = 17;
	public static final int attrIdsV = 0;
	public static final int attrIdsV0 = 37;
	public static final int attrIdsV1 = 8;
	public static final int attrIdsV2 = 6;
	public static final int attrIdsV3 = 7;
	public static final int attrIdsV4 = 9;
	public static final int attrIdsV5 = 18;
	public static final int attrIdsW = 1;
	public static final int attrIdsW0 = 39;
	public static final int attrIdsW1 = 9;
	public static final int attrIdsW2 = 7;
	public static final int attrIdsW3 = 8;
	public static final int attrIdsW4 = 10;
	public static final int attrIdsW5 = 19;
	public static final int attrIdsX = 2;
	public static final int attrIdsX0 = 40;
	public static final int attrIdsX1 = 10;
	public static final int attrIdsX2 = 8;
	public static final int attrIdsX3 = 9;
	public static final int attrIdsX4 = 11;
	public static final int attrIdsX5 = 20;
	public static final int attrIdsY = 3;
	public static final int attrIdsY0 = 41;
	public static final int attrIdsY1 = 11;
	public static final int attrIdsY2 = 9;
	public static final int attrIdsY3 = 10;
	public static final int attrIdsY4 = 12;
	public static final int attrIdsY5 = 21;
	public static final int attrIdsZ = 4;
	public static final int attrIdsZ1 = 12;
	public static final int attrIdsZ3 = 11;
	public static final int attrIdsZ4 = 13;
	public static final int attrIdsZ5 = 22;
	/**
	 * Eight ids in ascending order, so a lookup with this array yields results at positions 0 to
	 * 7. The id 2130903414 sits at position 3 here, but at position 4 in attrIdsM1 and 6 in
	 * attrIdsA4. An index is valid only for its own array.
	 */
	public static final int[] attrIdsA = {
		16842964,
		16843919,
		16844096,
		2130903414,
		2130903436,
		2130903647,
		2130903648,
		2130903911
	};
	/**
	 * Two consecutive ids, so only positions 0 and 1 exist. Any index above 1 read against this
	 * array is out of range.
	 */
	public static final int[] attrIdsJ = {
		2130903645,
		2130903646
	};
	public static final int[] attrIdsM = {
		2130903110,
		2130903120,
		2130903122,
		2130903519,
		2130903717,
		2130903753,
		2130904059
	};
	/**
	 * Thirteen ids, positions 0 to 12. The ids 2130903861 and 2130903864 fall at positions 11 and
	 * 12 here, while attrIdsA3 holds the same two ids at positions 0 and 1.
	 */
	public static final int[] attrIdsU = {
		16843840,
		2130903118,
		2130903130,
		2130903131,
		2130903132,
		2130903133,
		2130903134,
		2130903136,
		2130903137,
		2130903138,
		2130903496,
		2130903861,
		2130903864
	};
	/**
	 * Thirteen ids; the two smaller values come first only because of ascending order. Any id
	 * added must be inserted in numeric order, which shifts the positions of the larger ids after
	 * it.
	 */
	public static final int[] attrIdsBigH = {
		16843071,
		16843072,
		2130903172,
		2130903173,
		2130903174,
		2130903176,
		2130903177,
		2130903178,
		2130903300,
		2130903301,
		2130903303,
		2130903304,
		2130903306
	};
	/**
	 * The second-longest array, with 42 ids at positions 0 to 41. Seven smaller ids come first, so
	 * the first larger id, 2130903187, is at position 7.
	 */
	public static final int[] attrIdsBigJ = {
		16842804,
		16842901,
		16842904,
		16842923,
		16843039,
		16843087,
		16843237,
		2130903187,
		2130903188,
		2130903191,
		2130903192,
		2130903195,
		2130903196,
		2130903197,
		2130903201,
		2130903202,
		2130903203,
		2130903204,
		2130903205,
		2130903206,
		2130903207,
		2130903212,
		2130903213,
		2130903214,
		2130903216,
		2130903232,
		2130903233,
		2130903234,
		2130903235,
		2130903236,
		2130903237,
		2130903238,
		2130903427,
		2130903508,
		2130903522,
		2130903526,
		2130903840,
		2130903861,
		2130903864,
		2130903870,
		2130903987,
		2130903991
	};
	/**
	 * Seven ids. Shared ids do not keep their positions: 2130903859 and 2130903881 sit at
	 * positions 4 and 6 here but at positions 1 and 2 in attrIdsM2, because attrIdsM2 begins with
	 * 2130903185.
	 */
	public static final int[] attrIdsZ0 = {
		2130903186,
		2130903208,
		2130903209,
		2130903210,
		2130903859,
		2130903880,
		2130903881
	};
	public static final int[] attrIdsBigH0 = {
		2130903228,
		2130903231
	};
	public static final int[] attrIdsBigK0 = {
		2130903229,
		2130903709,
		2130903860
	};
	/**
	 * Seventeen ids, positions 0 to 16. The run 2130903438 to 2130903444 fills positions 3 to 9
	 * without gaps.
	 */
	public static final int[] attrIdsBigO0 = {
		2130903243,
		2130903244,
		2130903307,
		2130903438,
		2130903439,
		2130903440,
		2130903441,
		2130903442,
		2130903443,
		2130903444,
		2130903720,
		2130903845,
		2130903847,
		2130903912,
		2130904013,
		2130904014,
		2130904024
	};
	public static final int[] attrIdsG1 = {
		2130903589,
		2130903590
	};
	/**
	 * Its first id, 2130903128, is also the only entry of attrIdsBigC1, where it is read at
	 * position 0. Here it is at position 0 too, and 2130903129 follows at position 1.
	 */
	public static final int[] attrIdsJ1 = {
		2130903128,
		2130903129
	};
	/**
	 * Seventeen ids. The leading smaller id puts 2130903118 at position 1 and 2130903414 at
	 * position 4, different from the positions the same ids take in other arrays.
	 */
	public static final int[] attrIdsM1 = {
		16842766,
		2130903118,
		2130903119,
		2130903139,
		2130903414,
		2130903427,
		2130903452,
		2130903453,
		2130903508,
		2130903520,
		2130903719,
		2130903821,
		2130903840,
		2130903861,
		2130903864,
		2130903870,
		2130904054
	};
	public static final int[] attrIdsBigC1 = {
		2130903128
	};
	public static final int[] attrIdsBigE1 = {
		2130903566,
		2130903652
	};
	public static final int[] attrIdsBigH1 = {
		16843017,
		16843264,
		2130903493
	};
	public static final int[] attrIdsBigL1 = {
		2130903111,
		2130903112,
		2130903113,
		2130903114
	};
	public static final int[] attrIdsBigQ1 = {
		16843296
	};
	/**
	 * Twenty-one ids. The ids 16843191 to 16843194 are at positions 1 to 4 here but at 0 to 3 in
	 * attrIdsZ2, because 16842964 comes first in this array.
	 */
	public static final int[] attrIdsBigS1 = {
		16842964,
		16843191,
		16843192,
		16843193,
		16843194,
		16843237,
		2130903118,
		2130903119,
		2130903317,
		2130903414,
		2130903521,
		2130903523,
		2130903524,
		2130903525,
		2130903527,
		2130903528,
		2130903840,
		2130903861,
		2130903864,
		2130903913,
		2130903914
	};
	public static final int[] attrIdsM2 = {
		2130903185,
		2130903859,
		2130903881
	};
	public static final int[] attrIdsQ2 = {
		16843277,
		2130903375,
		2130903376,
		2130903377,
		2130903378,
		2130903752,
		2130903827,
		2130904080,
		2130904081,
		2130904082
	};
	public static final int[] attrIdsZ2 = {
		16843191,
		16843192,
		16843193,
		16843194,
		2130903548,
		2130903559,
		2130903560,
		2130903567,
		2130903568,
		2130903572
	};
	/**
	 * Twelve ids, positions 0 to 11. The smallest id, 16843237, takes position 0, so 2130903175
	 * begins the larger ids at position 1.
	 */
	public static final int[] attrIdsBigK2 = {
		16843237,
		2130903175,
		2130903187,
		2130903189,
		2130903190,
		2130903191,
		2130903840,
		2130903861,
		2130903864,
		2130903907,
		2130903913,
		2130903914
	};
	/**
	 * Holds the same two ids in the same order as attrIdsBigX2, but as a separate array object.
	 * The last id here, 2130904055, is also the only entry of attrIdsJ4, where its position is 0
	 * rather than 1.
	 */
	public static final int[] attrIdsBigU2 = {
		2130903170,
		2130904055
	};
	public static final int[] attrIdsBigX2 = {
		2130903170,
		2130904055
	};
	public static final int[] attrIdsA3 = {
		2130903861,
		2130903864
	};
	/**
	 * Three ids whose last two, 16844159 and 2130903651, match attrIdsH3 at positions 1 and 2.
	 * Only position 0 differs between the two arrays.
	 */
	public static final int[] attrIdsD3 = {
		16843958,
		16844159,
		2130903651
	};
	public static final int[] attrIdsH3 = {
		16842804,
		16844159,
		2130903651
	};
	public static final int[] attrIdsL3 = {
		2130903748
	};
	/**
	 * Twenty-three ids, positions 0 to 22. Three smaller ids lead, so 2130903414 is at position 3,
	 * the same position it has in attrIdsA.
	 */
	public static final int[] attrIdsN3 = {
		16842964,
		16842973,
		16843039,
		2130903414,
		2130903500,
		2130903546,
		2130903550,
		2130903552,
		2130903553,
		2130903554,
		2130903555,
		2130903559,
		2130903560,
		2130903561,
		2130903562,
		2130903563,
		2130903564,
		2130903565,
		2130903569,
		2130903572,
		2130903724,
		2130903861,
		2130903864
	};
	/**
	 * Like the other one-entry arrays here, this has only position 0. The same id, 2130903709, is
	 * at position 1 in attrIdsBigK0, so an index counted for that array does not fit this one.
	 */
	public static final int[] attrIdsBigJ3 = {
		2130903709
	};
	public static final int[] attrIdsL3b = {
		2130903543
	};
	public static final int[] attrIdsN3b = {
		2130903135
	};
	public static final int[] attrIdsBigP3 = {
		2130903312,
		2130903313,
		2130903314,
		2130903315,
		2130903316,
		2130903318,
		2130903319,
		2130903320,
		2130903321,
		2130903322
	};
	/**
	 * Eight ids. One smaller id comes first, which places 2130903118 and 2130903119 at positions 4
	 * and 5 and 2130903414 at position 6.
	 */
	public static final int[] attrIdsA4 = {
		16843039,
		2130903074,
		2130903094,
		2130903115,
		2130903118,
		2130903119,
		2130903414,
		2130903715
	};
	public static final int[] attrIdsJ4 = {
		2130904055
	};
	/**
	 * Twenty-six ids running upward from 2130903931 without 2130903954. Positions 0 to 22 equal
	 * the offset from the first id, but from position 23 on they are one less: position 23 holds
	 * 2130903955, offset 24.
	 */
	public static final int[] attrIdsL4 = {
		2130903931,
		2130903932,
		2130903933,
		2130903934,
		2130903935,
		2130903936,
		2130903937,
		2130903938,
		2130903939,
		2130903940,
		2130903941,
		2130903942,
		2130903943,
		2130903944,
		2130903945,
		2130903946,
		2130903947,
		2130903948,
		2130903949,
		2130903950,
		2130903951,
		2130903952,
		2130903953,
		2130903955,
		2130903956,
		2130903957
	};
	/**
	 * Sixteen ids: twelve smaller ones at positions 0 to 11, then four larger ones at positions 12
	 * to 15, starting with 2130903482.
	 */
	public static final int[] attrIdsBigM4 = {
		16842901,
		16842902,
		16842903,
		16842904,
		16842906,
		16842907,
		16843105,
		16843106,
		16843107,
		16843108,
		16843692,
		16844165,
		2130903482,
		2130903491,
		2130903962,
		2130903990
	};
	public static final int[] attrIdsA5 = {
		2130903988
	};
	/**
	 * The longest array, with 63 ids at positions 0 to 62, the only one here long enough for index
	 * values above 41. Three smaller ids lead, so 2130903145 is at position 3.
	 */
	public static final int[] attrIdsC5 = {
		16842766,
		16842906,
		16843088,
		2130903145,
		2130903146,
		2130903147,
		2130903148,
		2130903149,
		2130903150,
		2130903151,
		2130903152,
		2130903153,
		2130903154,
		2130903155,
		2130903323,
		2130903324,
		2130903325,
		2130903326,
		2130903327,
		2130903328,
		2130903419,
		2130903420,
		2130903421,
		2130903422,
		2130903423,
		2130903424,
		2130903428,
		2130903429,
		2130903430,
		2130903431,
		2130903432,
		2130903433,
		2130903434,
		2130903437,
		2130903502,
		2130903503,
		2130903504,
		2130903505,
		2130903513,
		2130903514,
		2130903515,
		2130903516,
		2130903774,
		2130903775,
		2130903776,
		2130903777,
		2130903778,
		2130903806,
		2130903807,
		2130903808,
		2130903817,
		2130903818,
		2130903819,
		2130903861,
		2130903864,
		2130903899,
		2130903900,
		2130903901,
		2130903902,
		2130903903,
		2130903922,
		2130903923,
		2130903924
	};
	/**
	 * Three ids. The first, 16842804, is also first in attrIdsBigJ and attrIdsH3, so it is read at
	 * position 0 in all three.
	 */
	public static final int[] attrIdsM6 = {
		16842804,
		2130903425,
		2130903426
	};
}
