package se.sj.android.stand;

/**
 * Gives information on how long all carriages on a specific train are.
 */
public class TrainLengthCalculator {
    private TrainType type;
    private double length;
    private int carriagesNumber;
    private int locosNumber;
    private int totalCarriagesNumber;
    private boolean goingLeft;

    /**
     * Create a Calculator for a train with the given number of carriages.
     */
    public TrainLengthCalculator(int carriagesNumber, boolean goingLeft) {
        this.carriagesNumber = carriagesNumber;
        // The train type depends only on the carriage count, so the same count always gives the
        // same type.
        this.type = TrainType.byCarriagesNumber(carriagesNumber);
        this.length = type.getLength(carriagesNumber);
        this.locosNumber = type.getLokosNumber();
        // Includes locos, which carriage positions do not count; getCarriageLength relies on this
        // total.
        this.totalCarriagesNumber = carriagesNumber + locosNumber;
        this.goingLeft = goingLeft;
    }

    /**
     * Get the length of a carriage at the given position in the train. This position is zero-based,
     * so the first carriage in the train will have a position of 0 and the second carriage in the
     * train will have a position of 1 and so on. Note that this method also accounts for locos in
     * front of the train, but the index does NOT account for them.
     */
    public double getCarriageLength(int carriagePosition) {
        switch (type) {
            case SJ3000:
                return TrainType.SJ3000_CARRIAGE_LENGTH;
            case X2000:
            case DX2000:
                // Counts positions from the rear in blocks of 7. Example: an X2000 with 6
                // carriages has a total of 7, so position 0 gives r 0 (the 7th-carriage length),
                // position 6 gives r 1 (the loco length), and the rest give r 2 to 6.
                int r = (totalCarriagesNumber - carriagePosition) % 7;

                if (r == 1) {
                    return TrainType.X2000_LOCO_LENGTH;
                } else if (r == 0) {
                    return TrainType.X2000_7TH_CARRIAGE_LENGTH;
                }
                return TrainType.X2000_CARRIAGE_LENGTH;
        }
        // Unreachable for the current enum values; a new type needs a case above.
        throw new RuntimeException(String.format("Unsupported train type %s", this));
    }


    public enum TrainType {
        X2000,
        DX2000,
        SJ3000;

        public final static int X2000_CARRIAGES_NUMBER = 6;
        public final static int SJ3000_CARRIAGES_NUMBER = 4;

        public final static double SJ3000_CARRIAGE_LENGTH = 26.8;
        public final static double X2000_CARRIAGE_LENGTH = 24.4;
        public final static double X2000_7TH_CARRIAGE_LENGTH = 21.9;
        public final static double X2000_LOCO_LENGTH = 16.9;

        public double getLength(int carriagesNumber) {
            switch (this) {
                case SJ3000:
                    // Always four carriages' length, whatever count is passed.
                    return SJ3000_CARRIAGES_NUMBER * SJ3000_CARRIAGE_LENGTH;
                case X2000:
                    double length;
                    if (carriagesNumber == X2000_CARRIAGES_NUMBER) {
                        // Example: 6 carriages give 5 x 24.4 + 21.9 + 16.9 = 160.8 m.
                        length = (carriagesNumber - 1) * X2000_CARRIAGE_LENGTH;
                        length += X2000_7TH_CARRIAGE_LENGTH;
                    } else {
                        length = carriagesNumber * X2000_CARRIAGE_LENGTH;
                    }
                    // One loco is added for X2000 whatever the carriage count.
                    length += X2000_LOCO_LENGTH;
                    return length;
                case DX2000:
                    double length2;
                    double lokoLength;
                    // Twelve carriages count as two full units, each with a shorter carriage; any
                    // other count gets one shorter carriage but still two locos.
                    if (carriagesNumber == X2000_CARRIAGES_NUMBER * 2) {
                        length2 = (carriagesNumber - 2) * X2000_CARRIAGE_LENGTH;
                        length2 += X2000_7TH_CARRIAGE_LENGTH * 2;
                        lokoLength = X2000_LOCO_LENGTH * 2;
                    } else {
                        length2 = (carriagesNumber - 1) * X2000_CARRIAGE_LENGTH;
                        length2 += X2000_7TH_CARRIAGE_LENGTH;
                        lokoLength = X2000_LOCO_LENGTH * 2;
                    }
                    return length2 + lokoLength;
            }
            throw new RuntimeException(String.format("Unsupported train type %s", this));
        }

        /**
         * Gets the number of lokos that's standard for a train type.
         */
        public int getLokosNumber() {
            switch (this) {
                case SJ3000:
                    return 0;
                case X2000:
                    return 1;
                case DX2000:
                    return 2;
            }
            throw new RuntimeException(String.format("Unsupported train type %s", this));
        }

        /**
         * Gets the TrainType for the given number of carriages.
         */
        public static TrainType byCarriagesNumber(int carriagesNumber) {
            // Exactly 4 gives SJ3000, other counts up to 6 give X2000, and anything above 6 gives
            // DX2000.
            if (carriagesNumber == TrainType.SJ3000_CARRIAGES_NUMBER) {
                return TrainType.SJ3000;
            } else if (carriagesNumber <= TrainType.X2000_CARRIAGES_NUMBER) {
                return TrainType.X2000;
            } else if (carriagesNumber <= TrainType.X2000_CARRIAGES_NUMBER) {
                throw new RuntimeException(String.format("Unknown train type with %s carriages!", carriagesNumber));
            }
            return TrainType.DX2000;
        }
    }
}
