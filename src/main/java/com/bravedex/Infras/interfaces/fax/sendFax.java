package com.bravedex.Infras.interfaces.fax;

import java.io.File;

import org.fax4j.FaxClient;
import org.fax4j.FaxClientFactory;
import org.fax4j.FaxJob;

public class sendFax {

	/**
	 * Sends FileName as a high-priority fax to TargetPhone. The returned ID is read only after
	 * submitFaxJob, so it is whatever the job holds once submission has run.
	 */
	public String  submitFax(File FileName,String TargetPhone,String TargetName,String SenderEmail,String SenderName){
		
		FaxClient faxClient = FaxClientFactory.createFaxClient();

		//create fax job
		FaxJob faxJob = faxClient.createFaxJob();

		faxJob.setFile(FileName);

		//set the fax job priority
		faxJob.setPriority(FaxJob.FaxJobPriority.HIGH_PRIORITY);
		//set the target fax number
		 faxJob.setTargetAddress(TargetPhone);
		//set the target name (optional)
		 faxJob.setTargetName(TargetName);
		//set the sender email (optional)
		 faxJob.setSenderEmail(SenderEmail);
		//set the sender name (optional)
		 faxJob.setSenderName(SenderName);
		//submit the fax job
		faxClient.submitFaxJob(faxJob);
		//print the submitted fax job ID
		System.out.println("Fax job submitted, ID: " + faxJob.getID());

		return faxJob.getID();

	}

}
