package com.branezo.tourist.web;

public class MyWebViewClientTwo extends MyWebViewClientOne {
}
