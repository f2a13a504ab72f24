package tech.veldenix.projectx.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Random;

public class NumberUtils {

    private static final Random random = new Random();

    /**
     * Rounds to the given number of decimal places, e.g. 1919.2 with 0 places and CEILING gives
     * 1920.0.
     */
    public static double round(double value, int places, RoundingMode roundingMode) {
        return new BigDecimal(value).setScale(places, roundingMode).doubleValue();
    }

    public static int getRandomNumber() {
        return random.nextInt();
    }
}
