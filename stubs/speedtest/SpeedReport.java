// Stand-in for the speed-test library's report (not served): progress plus the measured rates in bit/s.
package speedtest;

import java.math.BigDecimal;

public class SpeedReport extends t6.c_2 {
    public BigDecimal uploadSpeed;
    public BigDecimal downloadSpeed;
}
