/*
 * Holds an immutable list of per-group track states, compared and hashed by its contents and
 * serialized as a bundle list under key "0". Each TrackGroupState pairs a TrackGroup with
 * per-track support values and selection flags, checks that their lengths match, keeps its own
 * copies of both arrays and serializes itself under base-36 field keys. hasSelectedTrackOfType
 * scans the states to report whether any group of a given type has a selected track.
 */
package app.support2;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.BundleableUtil;
import com.google.common.collect.ImmutableList;

import java.util.Arrays;

public final class TrackGroupList implements Bundleable {
    /**
     * One shared instance stands for a list with no groups.
     */
    public static final TrackGroupList EMPTY = new TrackGroupList(ImmutableList.of());
    public final ImmutableList<TrackGroupState> trackGroups;

    public TrackGroupList(ImmutableList groups) {
        // copyOf makes later changes to a mutable input list invisible here.
        this.trackGroups = ImmutableList.copyOf(groups);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TrackGroupList.class != obj.getClass()) {
            return false;
        }
        TrackGroupList other = (TrackGroupList) obj;
        return this.trackGroups.equals(other.trackGroups);
    }

    @Override
    public final int hashCode() {
        return this.trackGroups.hashCode();
    }

    public final boolean hasSelectedTrackOfType(int i) {
        // A group counts when at least one flag is true and its type matches; a group of type 1
        // with flags false, true answers true for 1, an all-false group is skipped, and an empty
        // list answers false.
        for (int i2 = 0; i2 < this.trackGroups.size(); i2++) {
            TrackGroupState group = this.trackGroups.get(i2);
            boolean selected = false;
            int length = group.selected.length;
            int i3 = 0;
            while (true) {
                if (i3 >= length) {
                    break;
                }
                if (group.selected[i3]) {
                    selected = true;
                    break;
                }
                i3 += 1;
            }
            if (selected && group.trackGroup.type == i) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Integer.toString(0, 36) is "0"; each state is turned into its own bundle by toBundle.
        bundle.putParcelableArrayList(Integer.toString(0, 36), BundleableUtil.toBundleArrayList(this.trackGroups));
        return bundle;
    }

    public static final class TrackGroupState implements Bundleable {
        public final boolean adaptive;
        public final int length;
        public final boolean[] selected;
        public final int[] supportTypes;
        public final TrackGroup trackGroup;

        public TrackGroupState(TrackGroup trackGroup, boolean adaptive, int[] supportTypes, boolean[] selected) {
            int i = trackGroup.length;
            this.length = i;
            // The group length must equal both array lengths; a two-track group needs two support
            // values and two flags, otherwise checkArgument throws.
            Assertions.checkArgument(i == supportTypes.length && i == selected.length);
            this.trackGroup = trackGroup;
            // Adaptive is kept only for groups of more than one track; passing true with a
            // one-track group stores false.
            this.adaptive = adaptive && i > 1;
            // Cloning keeps later edits to the caller's arrays from changing this state.
            this.supportTypes = (int[]) supportTypes.clone();
            this.selected = (boolean[]) selected.clone();
        }

        public static String getFieldKey(int i) {
            // Base 36 maps 3 to "3", 10 to "a" and 36 to "10".
            return Integer.toString(i, 36);
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || TrackGroupState.class != obj.getClass()) {
                return false;
            }
            TrackGroupState other = (TrackGroupState) obj;
            // length is not compared on its own because it comes from trackGroup.
            return this.adaptive == other.adaptive && this.trackGroup.equals(other.trackGroup) && Arrays.equals(this.supportTypes, other.supportTypes) && Arrays.equals(this.selected, other.selected);
        }

        @Override
        public final int hashCode() {
            // Expands to ((trackGroup hash * 31 + adaptive) * 31 + support hash) * 31 + selected
            // hash, with adaptive counted as 1 or 0.
            return Arrays.hashCode(this.selected) + ((Arrays.hashCode(this.supportTypes) + (((this.trackGroup.hashCode() * 31) + (this.adaptive ? 1 : 0)) * 31)) * 31);
        }

        @Override
        public final Bundle toBundle() {
            Bundle bundle = new Bundle();
            // Keys "0", "1", "3" and "4" are written; key "2" is not, and length is not stored
            // because it follows from the track group.
            bundle.putBundle(getFieldKey(0), this.trackGroup.toBundle());
            bundle.putIntArray(getFieldKey(1), this.supportTypes);
            bundle.putBooleanArray(getFieldKey(3), this.selected);
            bundle.putBoolean(getFieldKey(4), this.adaptive);
            return bundle;
        }
    }
}
