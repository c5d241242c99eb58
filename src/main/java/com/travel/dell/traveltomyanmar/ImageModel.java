package com.travel.dell.traveltomyanmar;

public class ImageModel {
    String image_drawable, adstitle, adslocation, phone, oneprice, twoprice, breakfast, wifi, carpark, pets, bar;
    int rate;

    public void setImage_drawable(String image_drawable) {
        this.image_drawable = image_drawable;
    }

    public void setAdstitle(String adstitle) {
        this.adstitle = adstitle;
    }

    public void setAdslocation(String adslocation) {
        this.adslocation = adslocation;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setOneprice(String oneprice) {
        this.oneprice = oneprice;
    }

    public void setTwoprice(String twoprice) {
        this.twoprice = twoprice;
    }

    public void setBreakfast(String breakfast) {
        this.breakfast = breakfast;
    }

    public void setWifi(String wifi) {
        this.wifi = wifi;
    }

    public void setCarpark(String carpark) {
        this.carpark = carpark;
    }

    public void setPets(String pets) {
        this.pets = pets;
    }

    public void setBar(String bar) {
        this.bar = bar;
    }
}
