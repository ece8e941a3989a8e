/*
 * Fills a child row from an AlarmTime entry. The time label gets a "Missed" or "Punched" suffix
 * and a red or green colour, and the location text gets a green or red navigation icon. Tapping
 * the location opens ViewLocation with the entry's coordinates.
 */
package com.example.adminyantra2.miverix.expand;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ChildViewHolder;
import com.example.adminyantra2.miverix.activity.ViewLocation;
import com.miverix.R;

public class TimeViewHolder extends ChildViewHolder{

    private TextView tvTime,tvLocation;


    public TimeViewHolder(View itemView) {
        super(itemView);
        tvTime = (TextView) itemView.findViewById(R.id.tvTime);
        tvLocation = (TextView) itemView.findViewById(R.id.tvLocation);

    }

    public void bind(final AlarmTime ingredient, final Context context){

        // The time text set here is overwritten below with a status suffix; only the location text
        // stays as set.
        tvTime.setText(ingredient.getName());
        tvLocation.setText(ingredient.getLocation());

        // Only a type equal to "missed", ignoring case, counts as missed. Any other value, empty
        // included, shows green "Punched", and a null type throws.
        if(ingredient.getType().equalsIgnoreCase("missed")){
            tvTime.setTextColor(context.getResources().getColor(R.color.red_dark));
            tvTime.setText(ingredient.getName()+"\nMissed");
        }else{
            tvTime.setTextColor(context.getResources().getColor(R.color.green_dark));
            tvTime.setText(ingredient.getName()+"\nPunched");
        }

        // A flag of exactly "0" gives the green icon and anything else gives red. A null flag
        // throws.
        if(ingredient.getLocationflag().equalsIgnoreCase("0")){
            tvLocation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_navigation_green, 0);
        }else{
            tvLocation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_navigation_red, 0);
        }

        // The listener is replaced on each bind, so a recycled row opens the coordinates of the
        // item it now shows.
        tvLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ViewLocation.class);
                // Coordinates are sent as the raw strings stored in AlarmTime, under the keys
                // "LAT" and "LAN".
                intent.putExtra("LAT", ingredient.getLatitude());
                intent.putExtra("LAN" , ingredient.getLongitude());
                context.startActivity(intent);
            }
        });


    }
}
