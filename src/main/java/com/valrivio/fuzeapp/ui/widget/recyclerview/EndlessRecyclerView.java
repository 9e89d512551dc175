/*
 * Turns scroll events of the inherited recycler view into listener calls: a load-more request near
 * the end of the list and a direction callback taken from the vertical delta. Each setListener
 * call adds one more scroll listener.
 */
package com.valrivio.fuzeapp.ui.widget.recyclerview;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessRecyclerView extends RecyclerViewNoDataDelegate
{
    public final void setListener ( final EndlessRecyclerViewListener listener )
    {
        mRecyclerView.addOnScrollListener ( new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled ( RecyclerView recyclerView, int dx, int dy )
            {
                super.onScrolled ( recyclerView, dx, dy );
                // Needs a LinearLayoutManager. The test repeats on every scroll event, so
                // onLoadMore can fire many times; with 40 items and last visible position 35, 35 +
                // 5 >= 40 fires it.
                if ( ( ( LinearLayoutManager ) EndlessRecyclerView.this.mRecyclerView.getLayoutManager() ).findLastVisibleItemPosition() + 5 >=
                        EndlessRecyclerView.this.mRecyclerView.getLayoutManager().getItemCount() )
                {
                    listener.onLoadMore();
                }

                if ( dy > 0 ) //check for scroll up
                {
                    listener.onScrollUp();
                }
                else if ( dy < 0 ) //check for scroll down
                {
                    listener.onScrollDown();
                }
            }
        } );
    }

    public interface EndlessRecyclerViewListener
    {
        void onLoadMore();

        void onScrollUp();

        void onScrollDown();
    }
}
