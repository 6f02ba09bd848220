package ads;

import android.net.Uri;

import androidx.annotation.Nullable;
import com.google.android.exoplayer2.Bundleable;

import java.util.Arrays;

import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.util.Assertions;

/**
 * Represents ad group times and information on the state and URI(s) of ads within each ad group.
 * 表示广告组时间和每个广告组内广告的状态和 URI 信息。
 */
public final class AdPlaybackState {

    // 定义一个内部类 AdGroup 用于表示广告组的信息
    public static final class AdGroup {

        /**
         * The number of ads in the ad group, or -1 if unknown.
         */
        public final int count;
        /**
         * The time of the ad group, in microseconds.
         */
        public final long timeUs; // 广告组的时间
        /**
         * The state of each ad in the ad group.
         */
        public final int[] states;  // 每个广告的状态
        /**
         * The URI of each ad in the ad group.
         */
        public final Uri[] uris; // 每个广告的 URI
        /**
         * The duration of each ad in the ad group, in microseconds.
         */
        public final long[] durationsUs; // 每个广告的持续时间
        public final long contentResumeOffsetUs; // 广告组后的内容恢复偏移量
        public final boolean serverSideInserted; // 此广告组是否由服务器端插入

        static {
            // 触发类初始化
            Bundleable.Creator<?> preloaded = com.google.android.exoplayer2.source.ads.AdPlaybackState.AdGroup.CREATOR;
        }

        /**
         * The arrays are kept by reference, not copied. equals and hashCode read their contents,
         * so callers must not change them after construction.
         */
        public AdGroup(long timeUs, int count, int[] states, Uri[] uris, long[] durationsUs,
                       long contentResumeOffsetUs, boolean serverSideInserted) {
            // The condition pairs only states and uris by length. durationsUs is not part of it,
            // yet toString reads durationsUs at every state index.
            Assertions.checkArgument(states.length == uris.length);
            this.timeUs = timeUs;
            this.count = count;
            this.states = states;
            this.uris = uris;
            this.durationsUs = durationsUs;
            this.contentResumeOffsetUs = contentResumeOffsetUs;
            this.serverSideInserted = serverSideInserted;
        }

        /**
         * Returns the index of the next ad to play after the specified ad index, or the number of
         * states if there is none.
         */
        public int getNextAdIndexToPlay(int fromAdIndex) {
            // The scan starts at the ad after fromAdIndex. Example: with states [2,0,3],
            // fromAdIndex 0 gives 1, and fromAdIndex 1 gives 3, the length, meaning none is left.
            // A server-side inserted group returns fromAdIndex + 1 whenever that is in range,
            // whatever its state.
            int nextIndex = fromAdIndex + 1;
            while (nextIndex < states.length) {
                // 服务端插入的广告组不跳过任何广告
                if (serverSideInserted) {
                    return nextIndex;
                }
                // 状态为 0 或 1 的广告仍需播放
                if (states[nextIndex] == 0
                        || states[nextIndex] == 1) {
                    return nextIndex;
                }
                nextIndex++;
            }
            return nextIndex;
        }

        /**
         * Returns whether the ad group has at least one ad that still needs to be played.
         */
        public boolean hasUnplayedAds() {// 检查广告组是否有至少一个需要播放的广告
            // A count of -1 means unknown and counts as having ads to play. Otherwise only the
            // first count states are checked, so count must not exceed states.length. A count of
            // 0, as in EMPTY_GROUP, gives false.
            if (count == -1) {
                return true;
            }
            for (int i = 0; i < count; i++) {
                if (states[i] == 0 || states[i] == 1) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean equals(@Nullable Object o) {
            // 快速检查：如果是同一个对象，则直接返回true
            if (this == o) {
                return true;
            }
            // 检查对象是否为空，以及是否是同一类的实例
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            // 类型转换为 AdGroup
            AdGroup adGroup = (AdGroup) o;
            // 比较对象的各个字段是否相等
            return timeUs == adGroup.timeUs && // 时间戳相等
                    count == adGroup.count && // 计数相等
                    Arrays.equals(uris, adGroup.uris) && // URI数组相等
                    Arrays.equals(states, adGroup.states) && // 状态数组相等
                    Arrays.equals(durationsUs, adGroup.durationsUs) && // 持续时间数组相等
                    contentResumeOffsetUs == adGroup.contentResumeOffsetUs && // 内容恢复偏移量相等
                    serverSideInserted == adGroup.serverSideInserted; // 服务端插入标志相等
        }

        /**
         * This mixes the same fields that equals compares, so equal groups hash alike. Each long
         * is folded high half into low half.
         */
        @Override
        public int hashCode() {
            // 重写hashCode以确保相等的对象有相同的哈希码
            int result = count;
            result = 31 * result + (int) (timeUs ^ (timeUs >>> 32)); // 计算时间戳的哈希码
            result = 31 * result + Arrays.hashCode(uris); // 计算URI数组的哈希码
            result = 31 * result + Arrays.hashCode(states); // 计算状态数组的哈希码
            result = 31 * result + Arrays.hashCode(durationsUs); // 计算持续时间数组的哈希码
            result = 31 * result + (int) (contentResumeOffsetUs ^ (contentResumeOffsetUs >>> 32)); // 计算内容恢复偏移量的哈希码
            result = 31 * result + (serverSideInserted ? 1 : 0); // 计算服务端插入标志的哈希码
            return result; // 返回最终的哈希码
        }
    }

    @Nullable
    public final Object adsId;
    public final long adResumePositionUs;
    public final long contentDurationUs;
    /**
     * 广告组总数，包含已移除的广告组。
     */
    public final int adGroupCount;// 广告组数量
    /**
     * This holds only the groups after the removed ones, so index 0 here is overall group
     * removedAdGroupCount.
     */
    public final AdGroup[] adGroups; // 广告组数组
    /**
     * 从广告组开头起已移除的广告组数量。
     */
    public final int removedAdGroupCount; // 移除的广告组数量

    // 不含任何广告组的播放状态
    public static final AdPlaybackState NONE =
            new AdPlaybackState(null, new AdGroup[0], 0L, -9223372036854775807L, 0);

    // 空广告组，用于已移除的广告组
    public static final AdGroup EMPTY_GROUP;

    static {
        // The group starts with an unknown count (-1) and empty arrays, and a count-0 group is
        // derived from it. All arrays have length 0, so max(0, 0) keeps them empty and both fills
        // touch nothing.
        AdGroup unsizedGroup = new AdGroup(0L, -1, new int[0], new Uri[0], new long[0], 0L, false);
        // 将广告数量设为 0：状态补 0，时长补 -9223372036854775807L，URI 截为空
        int[] states = unsizedGroup.states;
        int statesLength = states.length;
        int newStatesLength = Math.max(0, statesLength);
        int[] newStates = Arrays.copyOf(states, newStatesLength);
        Arrays.fill(newStates, statesLength, newStatesLength, 0);
        long[] durationsUs = unsizedGroup.durationsUs;
        int durationsLength = durationsUs.length;
        int newDurationsLength = Math.max(0, durationsLength);
        long[] newDurationsUs = Arrays.copyOf(durationsUs, newDurationsLength);
        Arrays.fill(newDurationsUs, durationsLength, newDurationsLength, -9223372036854775807L);
        Uri[] newUris = Arrays.copyOf(unsizedGroup.uris, 0);
        // Only the count changes, from -1 to 0. Time 0, offset 0 and serverSideInserted false are
        // kept, so hasUnplayedAds returns false for every removed group.
        EMPTY_GROUP = new AdGroup(unsizedGroup.timeUs, 0, newStates, newUris, newDurationsUs,
                unsizedGroup.contentResumeOffsetUs, unsizedGroup.serverSideInserted);
        // 触发类初始化
        Bundleable.Creator<?> preloaded = com.google.android.exoplayer2.source.ads.AdPlaybackState.CREATOR;
    }

    public AdPlaybackState(@Nullable Object adsId, AdGroup[] adGroups, long adResumePositionUs,
                           long contentDurationUs, int removedAdGroupCount) {
        this.adsId = adsId;
        this.adGroups = adGroups;
        this.adResumePositionUs = adResumePositionUs;
        this.contentDurationUs = contentDurationUs;
        // Removed groups are counted too: 3 kept plus 2 removed gives 5.
        this.adGroupCount = adGroups.length + removedAdGroupCount;
        this.removedAdGroupCount = removedAdGroupCount;
    }

    /**
     * Returns the specified {@link AdGroup}. Groups with index {@code <} {@link #removedAdGroupCount}
     * are returned as {@link #EMPTY_GROUP}.
     */
    public AdGroup getAdGroup(int adGroupIndex) {
        // Indices below removedAdGroupCount all map to the shared EMPTY_GROUP, and the rest shift
        // down. Example: with removedAdGroupCount 2, index 3 reads adGroups[1]. An index at or
        // past adGroupCount falls outside adGroups and throws ArrayIndexOutOfBoundsException.
        if (adGroupIndex < removedAdGroupCount) {
            return EMPTY_GROUP;
        }
        return adGroups[adGroupIndex - removedAdGroupCount];
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // 快速检查：如果是同一个对象，则直接返回true
        if (this == o) {
            return true;
        }
        // 检查对象是否为空，以及是否是同一类的实例
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // 类型转换为 AdPlaybackState
        AdPlaybackState other = (AdPlaybackState) o;
        // 比较对象的各个字段是否相等
        return Util.areEqual(adsId, other.adsId) // adsId相等
                && adGroupCount == other.adGroupCount // 广告组数量相等
                && adResumePositionUs == other.adResumePositionUs // 广告恢复位置相等
                && contentDurationUs == other.contentDurationUs // 内容时长相等
                && removedAdGroupCount == other.removedAdGroupCount // 移除的广告组数量相等
                && Arrays.equals(adGroups, other.adGroups); // 广告组数组相等
    }

    /**
     * The long fields are cast to int, keeping only their low 32 bits. This still agrees with
     * equals, since equal values cast alike.
     */
    @Override
    public int hashCode() {
        int result = adGroupCount; // 初始化结果为广告组数量
        // 计算 adsId 的哈希码（为空时取 0），然后更新结果
        result = 31 * result + (adsId == null ? 0 : adsId.hashCode());
        // 继续计算哈希码，将广告恢复位置添加到结果中
        result = 31 * result + (int) adResumePositionUs;
        // 将内容时长添加到结果中
        result = 31 * result + (int) contentDurationUs;
        // 将移除的广告组数量添加到结果中
        result = 31 * result + removedAdGroupCount;
        // 最后，加上广告组数组的哈希码
        result = 31 * result + Arrays.hashCode(adGroups);
        return result; // 返回最终计算出的哈希码
    }

    /**
     * Only adGroups are listed, so removed groups and contentDurationUs do not appear.
     */
    @Override
    public String toString() {
        // 创建一个StringBuilder来拼接字符串
        StringBuilder stringBuilder = new StringBuilder();
        // 添加广告ID和广告恢复位置到字符串构建器
        stringBuilder.append("AdPlaybackState(adsId=").append(adsId)
                .append(", adResumePositionUs=").append(adResumePositionUs)
                .append(", adGroups=[");
        // 遍历所有广告组
        for (int i = 0; i < adGroups.length; i++) {
            stringBuilder.append("adGroup(timeUs=").append(adGroups[i].timeUs) // 添加广告组的时间戳
                    .append(", ads=["); // 开始广告列表
            // 遍历当前广告组中的所有广告
            for (int j = 0; j < adGroups[i].states.length; j++) {
                stringBuilder.append("ad(state=");
                // 根据广告的状态添加相应的字符表示
                switch (adGroups[i].states[j]) {
                    case 0:
                        stringBuilder.append('_');
                        break;
                    case 1:
                        stringBuilder.append('R');
                        break;
                    case 3:
                        stringBuilder.append('P');
                        break;
                    case 2:
                        stringBuilder.append('S');
                        break;
                    case 4:
                        stringBuilder.append('!');
                        break;
                    default:
                        stringBuilder.append('?');
                        break;
                }
                // 添加广告的时长信息
                stringBuilder.append(", durationUs=").append(adGroups[i].durationsUs[j])
                        .append(')');
                // 如果不是当前广告组中的最后一个广告，则添加逗号分隔
                if (j < adGroups[i].states.length - 1) {
                    stringBuilder.append(", ");
                }
            }
            // 结束当前广告组的字符串表示
            stringBuilder.append("])");
            // 如果不是最后一个广告组，则添加逗号分隔
            if (i < adGroups.length - 1) {
                stringBuilder.append(", ");
            }
        }
        // 结束所有的字符串表示
        stringBuilder.append("])");
        // 返回拼接好的字符串
        return stringBuilder.toString();
    }

}
