package com.obvoza.pospay.client.util.stringapi;

import com.pos.client.api.config.ClientAPIConfig;
import com.pos.client.api.config.ServiceType;
import com.pos.client.api.config.Tag;
import com.pos.client.api.config.TagProfile;

import java.io.IOException;
import java.util.ArrayList;

import org.exolab.castor.core.exceptions.CastorException;

/**
 * init must run before any getter. Until then config is null and every getter throws
 * NullPointerException.
 */
public class StringAPIConfigHelper {
	
	
	private ClientAPIConfig config = null;
	
	
	 public StringAPIConfigHelper(){
		 
	 }
	 
	 /**
	  * Reads config into config object.
	  * @throws CastorException if unmarshall fails
	  * @throws IOException if reading of input file fails
	  */
	 public void init()throws CastorException, IOException{
		 // Each call reloads APIConfig.xml and replaces the previous config object.
		 config = (ClientAPIConfig)APICastorUtils.unmarshal(ClientAPIConfig.class, "APIConfig.xml");
	 }
	 

	 /**
	  * Returns all tags from config.
	  * @return Tag[]
	  */
	 public synchronized Tag[] getTags(){
		return config.getTagConfig().getTag();
	 }
	 
	 /**
		 * Returns a boolean, true if the service profile has a fixed response, else false.
		 * @param profileId int
		 * @returns boolean 
		 */
	 	public synchronized boolean hasFixedResponse(int profileId){
	 		// The first profile with a matching id decides the result. An unknown id, or no
	 		// profiles at all, gives false.
	 		if (config.getTagConfig().getTagProfile() != null) {
	 			TagProfile[] profiles = config.getTagConfig().getTagProfile();
	 			for (int i = 0; i < profiles.length; i++){
	 				if (profileId == profiles[i].getProfileId()){
	 					return profiles[i].getFixedResponse();
	 				}
	 			}
	 		}
	 		return false;
	 	}
	 	
	 /**
	  * Returns the service type based on the service type description or null if service type is not found.
	  * @param serviceTypeDescrS String 
	  * @returns ServiceType
	  */
	 public synchronized ServiceType getServiceTypeByDescrS(String serviceTypeDescrS){
		 // Matching is trimmed and case-insensitive. For each type the main description is tried
		 // before the manual one, and the first type in config order that matches wins.
		 if ((serviceTypeDescrS != null) && (config.getServiceType() != null)){
			 ServiceType[] types = config.getServiceType();
			 for (int i = 0; i < types.length; i++){
				 if (serviceTypeDescrS.trim().equalsIgnoreCase(types[i].getServiceTypeDescrS().trim())){
					 return types[i];
				 }else if  ((types[i].getServiceTypeManualDescr() != null) && (serviceTypeDescrS.trim().equalsIgnoreCase(types[i].getServiceTypeManualDescr().trim()))){
					 return types[i];
				 }
			 }
		 }
		 return null;
	 }
	 
	 /**
	  * Returns null, never an empty array, when there are no tags or none is mandatory.
	  * isAllMandatoryTagsInRequest accepts null as nothing required.
	  */
	 public synchronized Tag[] getMandatoryRequestTags(){
		 Tag[] tags = getTags();
		 Tag[] arrManTags = null;
		 
		 if ((tags != null) && (tags.length > 0)){
			ArrayList manTags = new ArrayList();
			
			for (int i = 0; i < tags.length; i++){
				// 1 marks a tag as mandatory in the request
				if (tags[i].getMandatoryRequest() == 1){
					manTags.add(tags[i]);
				}
			}
			if (!manTags.isEmpty()){
				arrManTags = new Tag[manTags.size()];
				manTags.toArray(arrManTags);
			}
			return arrManTags;
		 }else{
			 return null;
		 }
	 }
	 
}
