/*
 * Binds a list of Item image ids to rounded image rows in a RecyclerView. Each holder registers
 * itself as its row's click handler and forwards the click, with its adapter position, to one
 * listener kept in a static field. So setOnItemClickListener must be called before any row is
 * clicked. The listener set last applies to every MenuAdapter instance.
 */
package com.dalvaren.imeicheckerfreeimei.imeifinderdeviceinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ImageViewHolder> {

    private List<Item> items;
    /**
     * Static, so it is shared by all adapter instances and all their holders.
     */
    private static ImageViewHolder.ClickListener clickListener;


    public MenuAdapter(List<Item> items){
        this.items = items;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // The parent is passed only for layout parameters; RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.row_item, viewGroup, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder imageViewHolder, int position) {
        imageViewHolder.setItemImage(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        RoundedImageView itemImage;

        ImageViewHolder(View itemView){
            super(itemView);
            // The holder listens on the whole row, not just the image.
            itemView.setOnClickListener(this);

            itemImage = itemView.findViewById(R.id.item_Image);
        }

        // set the image resource to an ImageView
        void setItemImage(Item item){
            itemImage.setImageResource(item.getImage());
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can return NO_POSITION (-1) while adapter updates are pending,
            // and that value is passed on unchanged.
            clickListener.onItemClick(getAdapterPosition(), view);
        }

        public interface ClickListener{
            void onItemClick(int position, View v);
        }

    }


    public MenuAdapter(){

    }

    // Seting up of setOnItemCLickListener method
    public void setOnItemClickListener(ImageViewHolder.ClickListener clickListener){

        // Replaces the shared listener for every adapter, not just this one.
        MenuAdapter.clickListener = clickListener;

    }
}
