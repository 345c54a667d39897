package com.telnero.kanzulimaan;

import java.io.Serializable;

/**
 * Holds one saved bookmark. Only para, title, surah and ayat number have getters; ayatId is stored
 * but never read back.
 */
public class Bookmark implements Serializable {
	private int ayatId;
	private int surahId;
	private int paraId;
	/**
	 * ayatNumber together with surahId is what opening and deleting a bookmark rely on.
	 */
	private int ayatNumber;
	private String title;
	
	/**
	 * This constructor receives and sets the initial variables for the storing of the bookmarks.
	 */
	public Bookmark(String title, int ayatId, int surahId, int paraId, int ayatNumber){
		this.title = title;
		this.ayatId = ayatId;
		this.surahId = surahId;
		this.paraId = paraId;
		this.ayatNumber = ayatNumber;
	}
	
	/**
	 * This method returns the paraId of the bookmark.
	 */
	public int getParaId(){
		return paraId;
	}
	
	/**
	 * This method returns the title of the bookmark.
	 */
	public String getTitle(){
		return title;
	}
	
	/**
	 * This method returns the surahId of the bookmark.
	 */
	public int getSurahId(){
		return surahId;
	}
	
	/**
	 * This method returns the number(id) of the ayat.
	 */
	public int getAyatNumber(){
		return ayatNumber;
	}
}
