package scan;

import android.os.Bundle;

/** What the scanner reports to its screen: the decoded text, or why nothing was decoded. */
public interface ScanCallback {
    void onScanResult(String result, Bundle bundle);

    void onScanError(Exception e);
}
