/*
 * Lets verse rows on the chapter screen be swiped left or right, and draws the swipe itself.
 * onSwiped passes the row's position to the activity's onItemLongClick with 0 as the first
 * argument, then notifies the selection adapter for that row. While a row is swiping, onChildDraw
 * paints an accent strip behind it. In other states it lifts the active row above its siblings and
 * moves it, using the previous-elevation tag key from the ItemTouchHelper library.
 */
package app.listeners3;

import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.core.ChapterActivity;

public final class SwipeDecorationCallback extends ItemTouchHelper.SimpleCallback
	{
		public final ChapterActivity activity; 
		
		public SwipeDecorationCallback (ChapterActivity activity)
		{
			// Rows are swiped sideways and never dragged.
			super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
			this.activity = activity;
		}
		
		@Override
		public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target)
		{
			// Returning false refuses any move, and the drag flags of 0 keep drags from starting
			// in the first place.
			return false;
		}
		
		// A swiped verse is selected or deselected as a tap on its number does, and the row is
		// drawn back in place.
		@Override
		public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction)
		{
			// The position is passed on as it is, including -1 (NO_POSITION) if the row currently
			// has no adapter position.
			int position = viewHolder.getBindingAdapterPosition();
			activity.onItemLongClick(0, position);
			activity.selection.notifyItemChanged(position);
		}
		
		@Override
		public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive)
		{
			// action state 1: the item is being swiped
			if (actionState == 1)
			{
				// Translating by dX makes the row follow the finger, and the super method is never
				// called, so this method does all the drawing.
				viewHolder.itemView.setTranslationX(dX);
				
				
				Drawable background = new ColorDrawable();
				((ColorDrawable) background).setColor(ContextCompat.getColor(activity.getBaseContext(), R.color.colorAccent));
				
				View itemView = viewHolder.itemView;
				
				// A positive dX is a right swipe, and the strip runs from x 0 to left + dX; for
				// example, dX 120 on a row at left 0 fills 0 to 120.
				if (dX > 0)
				{
					background.setBounds(0, itemView.getTop(), itemView.getLeft() + (int) (dX), itemView.getBottom());
				} else
				{
					background.setBounds(itemView.getLeft() + (int) (dX), itemView.getTop(), itemView.getRight(), itemView.getBottom());
				}
				background.draw(canvas);
			} else
			{
				View itemView = viewHolder.itemView;
				if (isCurrentlyActive)
				{
					// The elevation before the lift is saved under the tag only once, so repeated
					// draws while active don't raise the row again. The new elevation is the
					// highest among the other children plus 1.
					Object originalElevation = itemView.getTag(R.id.item_touch_helper_previous_elevation);
					if (originalElevation == null)
					{
						Float ele = ViewCompat.getElevation(itemView);
						float newElevation = 0f;
						int   childCount   = recyclerView.getChildCount();
						for (int i = 0; i < childCount; i++)
						{
							View mView = recyclerView.getChildAt(i);
							if (mView != itemView)
							{
								float elevation = ViewCompat.getElevation(mView);
								if (elevation > newElevation)
								{
									newElevation = elevation;
								}
							}
						}
						ViewCompat.setElevation(itemView, newElevation + 1);
						itemView.setTag(R.id.item_touch_helper_previous_elevation, ele);
					}
				}
				// Outside a swipe the row is moved by both offsets, so vertical movement is drawn
				// too.
				itemView.setTranslationX(dX);
				itemView.setTranslationY(dY);
			}
		}
	}
