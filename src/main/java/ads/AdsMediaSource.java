/*
 * Declares a composite media source over child sources keyed by MediaPeriodId, with one shared
 * placeholder period id and an inner prepare listener type.
 */
package ads;

import com.google.android.exoplayer2.source.CompositeMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

public final class AdsMediaSource extends CompositeMediaSource<MediaSource.MediaPeriodId> {

    public static final MediaSource.MediaPeriodId PLACEHOLDER_ID =
            new MediaSource.MediaPeriodId(new Object());

    public final class AdsListener implements com.google.android.exoplayer2.source.MaskingMediaPeriod.PrepareListener {
    }


}
